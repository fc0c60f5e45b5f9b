/*
 * Applies per-command cooldowns to typed commands and reformats chat messages with config
 * templates, using the shared cooldown objects that Main builds at startup. A single "!" prints a
 * configured help list. A message starting with "!" is global, while any other message goes only
 * to nearby players. Players without the bypass permission pass a chat cooldown and an advert
 * filter before the message is formatted.
 */
package ua.evtezo.funnychat;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import ua.evtezo.funnychat.cooldown.Cooldown;

public class ChatListener implements Listener {
	
	public static String replacer(String what) {
		return ChatColor.translateAlternateColorCodes('&', what);
	}
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// Every "/" is stripped and the text lowercased, so "/Spawn home" gives "spawn" as
		// command[0], which matches the lowercased keys Main stores.
		String command[] = e.getMessage().replace("/","").toLowerCase().split(" ");
		Cooldown cd = Main.getCooldowns().get(command[0]);
		if(cd == null) return;
		Player p = e.getPlayer();
		// The first use starts the cooldown, and Cooldown clears itself later by a scheduled task.
		// A repeat inside that window is cancelled and shows the remaining seconds.
		if(cd.isCooldowned(p.getName().toLowerCase())) {
			p.sendMessage(replacer(Main.getInstance().getConfig().getString("cooldown.msg")).replace("%time%", cd.getTime(p.getName().toLowerCase())+""));
			e.setCancelled(true);
		} else {
			cd.addCooldown(p.getName().toLowerCase());
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(e.getMessage().equalsIgnoreCase("!")) {
			Main.getInstance().getConfig().getStringList("chat.example").forEach(msg -> p.sendMessage(replacer(msg)));
			e.setCancelled(true);
			return;
		}
		if(!p.hasPermission("dmchat.chatbypass")) {
			if(Main.getChatCooldown().isCooldowned(p.getName().toLowerCase())) {
				long time = Main.getChatCooldown().getTime(p.getName().toLowerCase());
				// ChatCooldown.getTime is not clamped, so an expired entry stays in the map with
				// zero or negative time. For example, with chat.time 5, a message sent at second
				// 100 gives 2 at second 103 and -1 at second 106, so the entry is dropped and then
				// re-added below.
				if(time > 0) {
					p.sendMessage(replacer(Main.getInstance().getConfig().getString("chat.cooldown")).replace("%time%", Main.getChatCooldown().getTime(p.getName().toLowerCase()) + ""));
					e.setCancelled(true);
					return;
				} else {
					Main.getChatCooldown().removeCooldown(p.getName().toLowerCase());
				}
			}
			Main.getChatCooldown().addCooldown(p.getName().toLowerCase());
			// A message flagged by hasAdvert becomes a random configured line, keeping the "!"
			// global marker if it had one.
			if(Utils.hasAdvert(e.getMessage())) {
				List<String> lines = Main.getInstance().getConfig().getStringList("chat.replace");
				String newMsg = lines.get(Main.getRandom().nextInt(lines.size()));
				if(Utils.isGlobal(e.getMessage())) {
					e.setMessage("!" + newMsg);
				} else {
					e.setMessage(newMsg);
				}
				p.sendMessage(replacer(Main.getInstance().getConfig().getString("chat.reklama")));
			} 
		}
		// Percent signs are removed because the message is spliced into the event format, which
		// Bukkit treats as a String.format pattern.
		String chatMessage = e.getMessage().replace("%", "");
		String format = Main.getInstance().getConfig().getString("chat.format.local");
		if(Utils.isGlobal(e.getMessage())) {
			// Only the leading "!" marker is removed, and the stripped text is written back to the
			// event.
			chatMessage = chatMessage.replaceFirst("!", "");
			format = Main.getInstance().getConfig().getString("chat.format.global");
			e.setMessage(chatMessage);
		} else {
			// Local messages replace the default all-players recipient set with the nearby set.
			e.getRecipients().clear();
			e.getRecipients().addAll(Utils.getLocalRecipients(e.getPlayer()));
		}
		CorePlayer cp = Core.getCore().getCorePlayer(p);
		format = format.replace("%player%", cp.getName()).replace("%prefix%", cp.getPrefix()).replace("%money%", cp.getMoney() + "");
		// Color codes are translated after the percent stripping and only for players with the
		// color permission.
		if(e.getPlayer().hasPermission("dmchat.color")) chatMessage = replacer(chatMessage);
		format = replacer(format);
		// The message is inserted last, so placeholder text typed by a player, such as %player%,
		// is not replaced.
		e.setFormat(format.replace("%message%", chatMessage));
	}
	
}
