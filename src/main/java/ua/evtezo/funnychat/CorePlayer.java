/*
 * Wraps one Bukkit player, reading its prefix and group from PermissionsEx and its money from the
 * static Vault economy. Lookups happen on each call, and nothing is cached.
 */
package ua.evtezo.funnychat;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class CorePlayer {
	
	/**
	 * Set by Main.setupEconomy and left null without Vault or a provider; then getMoney gives 0
	 * and the other money methods must not be called.
	 */
	public static Economy econ = null;
	private Player player = null;
	
	public CorePlayer(Player player) {
		this.player = player;
	}

	/**
	 * Bukkit.getPlayer returns null for a name that is not online, and every later call would then
	 * fail.
	 */
	public CorePlayer(String playerName) {
		this.player = Bukkit.getPlayer(playerName);
	}
	
	public String getName() {
		return this.player.getName();
	}
	
	public String getPrefix() {
		return PermissionsEx.getUser(this.player).getPrefix();
	}
	
	public String getGroup() {
		// Only the first group in the user's group array is reported.
		return PermissionsEx.getUser(this.player).getGroups()[0].getName();
	}
	
	public void sendMessage(String message) {
		this.player.sendMessage(ChatListener.replacer(message));
	}
	
	public void sendMessage(ArrayList<String> list) {
		list.forEach(this::sendMessage);
	}
	
	public long getMoney() {
        // Accounts are keyed by the lowercased name. The cast to long drops any fractional
        // balance, so 12.9 becomes 12.
        return econ == null ? 0 : (long) econ.getBalance(player.getName().toLowerCase());
    }
    
    public void takeMoney(long amount) {
         econ.withdrawPlayer(player.getName().toLowerCase(), amount);
    }
	
    public void giveMoney(int amount) {
         econ.depositPlayer(player.getName().toLowerCase(), amount);
    }
   
	
}
