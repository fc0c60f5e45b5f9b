// Stand-in for a Bukkit world: one instance a world name.
package org.bukkit;

public class World {
}
