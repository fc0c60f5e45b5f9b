/*
 * Chat cooldown that stores each user's last message time in milliseconds. Nothing removes entries
 * on a timer, so ChatListener removes an entry itself once its time runs out.
 */
package ua.evtezo.funnychat.cooldown;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatCooldown implements CooldownManager {

	/**
	 * A concurrent map is used because the async chat event touches it off the main thread.
	 */
	public Map<String, Long> cd = new ConcurrentHashMap<>();
	private long time;
	
	public ChatCooldown(long time) {
		this.time = time;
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
		// This returns whole seconds left and can go negative. For example, with time 5, stored at
		// 100000 ms, and now 107000 ms, it gives 100 + 5 - 107 = -2.
		return (cd.get(user.toLowerCase()) / 1000) + time - (System.currentTimeMillis() / 1000);
	}

	@Override
	public void removeCooldown(String user) {
		cd.remove(user.toLowerCase());
	}

	@Override
	public void addCooldown(String user) {
		cd.put(user.toLowerCase(), System.currentTimeMillis());
	}

}
