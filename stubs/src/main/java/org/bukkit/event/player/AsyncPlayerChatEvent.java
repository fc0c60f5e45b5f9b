// Stand-in for Bukkit's chat event: recipients and a format of name (%1$s) and message (%2$s).
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

	private final Set<Player> recipients;
	private String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		super(player, message);
		this.recipients = recipients;
	}

	public Set<Player> getRecipients() { return recipients; }

	public String getFormat() { return format; }

	public void setFormat(String format) { this.format = format; }
}
