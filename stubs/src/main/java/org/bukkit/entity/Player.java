// Stand-in for a Bukkit player: name, location, permissions; prints and keeps what it is sent.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;

public class Player {

	private final String name;
	private final Location location;
	private final Set<String> permissions;
	public final List<String> messages = new ArrayList<>();

	public Player(String name, Location location, Set<String> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}

	public String getName() { return name; }

	public Location getLocation() { return location; }

	public World getWorld() { return location.getWorld(); }

	/**
	 * Only the listed names count, unlike Bukkit, which also grants defaults and operator rights.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public void sendMessage(String text) {
		messages.add(text);
		System.out.println("[" + name + "] " + text);
	}
}
