/*
 * Cooldown for one command. It records each user's start time and schedules a Bukkit task that
 * removes the entry after the configured number of seconds.
 */
package ua.evtezo.funnychat.cooldown;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.scheduler.BukkitRunnable;

import ua.evtezo.funnychat.Main;

public class Cooldown implements CooldownManager {

	private Map<String, Long> cd = new HashMap<>();
	private String command;
	private long time;
	
	public Cooldown(String command, long time) {
		this.command = command;
		this.time = time;
	}

	public String getCommand() {
		return command;
	}

	@Override
	public Map<String, Long> getUsers() {
		return cd;
	}

	@Override
	public boolean isCooldowned(String user) {
		return cd.containsKey(user.toLowerCase());
	}
	
	@Override
	public long getTime(String user) {
		// The result is clamped at 0 because the timestamp may still be present just before the
		// removal task runs.
		long result = (cd.get(user.toLowerCase()) / 1000) + time - (System.currentTimeMillis() / 1000);
		return result < 0 ? 0 : result;
	}

	@Override
	public void removeCooldown(String user) {
		cd.remove(user.toLowerCase());
	}
	
	@Override
	public void addCooldown(String user) {
		cd.put(user.toLowerCase(), System.currentTimeMillis());
		// Bukkit runs 20 ticks per second, so a time of 30 schedules removal after 600 ticks.
		// Calling this again adds a second task, and the earlier task clears the newer entry.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				cd.remove(user.toLowerCase());
			}
		}.runTaskLater(Main.getInstance(), time * 20);
	}

}
