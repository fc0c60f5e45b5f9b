// Stand-in for Bukkit's static access to the one server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {

	static Server server;

	public static Player getPlayer(String name) { return server.getPlayer(name); }

	public static Server getPluginManager() { return server; }

	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
