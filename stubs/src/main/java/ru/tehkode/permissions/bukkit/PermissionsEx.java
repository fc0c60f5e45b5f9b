// Stand-in for the PermissionsEx plug-in: each player's user, set when the server adds the player.
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin {

	public static final Map<Player, PermissionUser> users = new HashMap<>();

	public static PermissionUser getUser(Player player) {
		return users.get(player);
	}
}
