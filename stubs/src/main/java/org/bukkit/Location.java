// Stand-in for Bukkit's Location: a world and a point on its ground.
package org.bukkit;

public class Location {

	private final World world;
	private final double x, z;

	public Location(World world, double x, double z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public World getWorld() { return world; }

	public double distance(Location o) { return Math.hypot(x - o.x, z - o.z); }
}
