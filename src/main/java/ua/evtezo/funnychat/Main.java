/*
 * Plugin entry point that holds the shared state read through static getters: the instance, a
 * Random, the command cooldowns and the chat cooldown. At enable time it hooks the economy, writes
 * the default config, loads command cooldowns, registers ChatListener, and then creates the chat
 * cooldown and the Random.
 */
package ua.evtezo.funnychat;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import ua.evtezo.funnychat.cooldown.ChatCooldown;
import ua.evtezo.funnychat.cooldown.Cooldown;

public class Main extends JavaPlugin {

	private static Main instance;
	private static Random random;
	
	public Map<String, Cooldown> cooldowns = new HashMap<>();
	public ChatCooldown cooldown;
	
	public static Main getInstance() {
		return instance;
	}
	
	public static ChatCooldown getChatCooldown() {
		return getInstance().cooldown;
	}
	
	public static Map<String, Cooldown> getCooldowns() {
		return getInstance().cooldowns;
	}
	
	public static Random getRandom() {
		return random;
	}
	
	@Override
	public void onEnable() {
		// The static instance must be set first, because every static getter goes through it.
		instance = this;
		setupEconomy();
		saveDefaultConfig();
		// This runs after saveDefaultConfig so that a fresh install reads the bundled cooldown.cmd
		// section.
		updateCooldowns();
		Bukkit.getPluginManager().registerEvents(new ChatListener(), this);
		cooldown = new ChatCooldown(getConfig().getLong("chat.time"));
		random = new Random();
	}
	
	public void updateCooldowns() {
		if(getConfig().isConfigurationSection("cooldown.cmd")) {
			// Keys are lowercased to match onCommand's lookup. Each value must be an Integer
			// number of seconds, or the cast fails.
			getConfig().getConfigurationSection("cooldown.cmd").getValues(true).forEach((k,v) -> cooldowns.put(k.toLowerCase(), new Cooldown(k.toLowerCase(), (Integer)v)));
		}
	}
	
	/**
	 * Fills CorePlayer.econ only when Vault is loaded and an Economy provider is registered.
	 * Otherwise econ stays null.
	 */
	private boolean setupEconomy()
    {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        CorePlayer.econ = rsp.getProvider();
        return CorePlayer.econ != null;
    }
}
