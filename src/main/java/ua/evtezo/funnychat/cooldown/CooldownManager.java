/*
 * Common contract for per-user cooldowns keyed by lowercased name, with times reported in seconds.
 */
package ua.evtezo.funnychat.cooldown;

import java.util.Map;

public interface CooldownManager {
	
	public Map<String, Long> getUsers();
	public boolean isCooldowned(String user);
	public long getTime(String user);
	public void removeCooldown(String user);
	public void addCooldown(String user);
}
