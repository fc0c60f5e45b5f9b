package ua.evtezo.funnychat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Utils {

	// An IPv4 address, with or without a port, or a host name in a common domain.
	private static final Pattern ADDRESS = Pattern.compile("(\\d{1,3}\\.){3}\\d{1,3}|\\w\\.(ru|ua|com|net|org|su)\\b", Pattern.CASE_INSENSITIVE);

	public static boolean isGlobal(String message) {
		return message.startsWith("!");
	}

	public static boolean hasAdvert(String message) {
		return ADDRESS.matcher(message).find();
	}

	// Online players in the sender's world within 100 blocks, the sender included.
	public static List<Player> getLocalRecipients(Player sender) {
		List<Player> list = new ArrayList<>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getWorld().equals(sender.getWorld()) && p.getLocation().distance(sender.getLocation()) <= 100) list.add(p);
		}
		return list;
	}
}
