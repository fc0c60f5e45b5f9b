// Stand-in for Bukkit's cancellable player events: the player, the typed text, cancellation.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's PlayerEvent, this class holds the message and the cancel flag.
 */
public class PlayerEvent {

	private final Player player;
	private String message;
	private boolean cancelled;

	public PlayerEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() { return player; }

	public String getMessage() { return message; }

	public void setMessage(String message) { this.message = message; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
