/*
 * Singleton that wraps a Bukkit player in a new CorePlayer on each call.
 */
package ua.evtezo.funnychat;

import org.bukkit.entity.Player;

public class Core {
	private static final Core core = new Core();
	
	public static Core getCore() {
		return core;
	}
	
	public CorePlayer getCorePlayer(Player player) {
		return new CorePlayer(player);
	}
	
	
}
