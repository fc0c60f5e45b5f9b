/*
 * Drives the chat plug-in through the stub server with four players: Steve and Alex exactly 100
 * blocks apart, Bob 101 blocks from Steve in the same world, and Notch alone in another world.
 * Each test builds a new server in a new temporary folder before loading the plug-in from its
 * plugin.yml.
 */
package ua.evtezo.funnychat;

import static org.junit.Assert.*;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class FunnyChatTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	Server s;
	Player steve, alex, bob, notch;

	@Before
	public void start() throws Exception {
		s = new Server(dir.getRoot());
		// Steve's balance of 12.9 shows as 12 in chat, and his two permissions let him use colour
		// codes and skip the chat cooldown.
		steve = s.addPlayer("Steve w 0 0 &c[A] admin 12.9 dmchat.color dmchat.chatbypass");
		alex = s.addPlayer("Alex w 0 100 &7 user 5");
		bob = s.addPlayer("Bob w 101 0 &7 user 5");
		notch = s.addPlayer("Notch n 0 0 &6 owner 9");
		s.load(getClass().getClassLoader());
	}

	static String last(Player p) {
		// Throws if the player has been sent nothing.
		return p.messages.get(p.messages.size() - 1);
	}

	@Test
	public void commandCooldown() throws Exception {
		assertFalse(s.chat(alex, "/spawn").isCancelled());
		// Neither upper case nor added arguments get around the cooldown on the same command.
		assertTrue(s.chat(alex, "/SPAWN x").isCancelled());
		assertTrue(last(alex).matches("§cWait [45] s to use this command again."));
		// After 99 ticks the command is still blocked, and after the 100th it passes.
		for (int i = 1; i < 100; i++) s.tick();
		assertTrue(s.chat(alex, "/spawn").isCancelled());
		s.tick();
		assertFalse(s.chat(alex, "/spawn").isCancelled());
		s.chat(alex, "/help");
		// /help is not put on cooldown.
		assertFalse(s.chat(alex, "/help").isCancelled());
	}

	@Test
	public void exampleLines() throws Exception {
		assertTrue(s.chat(alex, "!").isCancelled());
		assertEquals("§7Plain text is local chat, heard within 100 blocks.", alex.messages.get(0));
		assertTrue(steve.messages.isEmpty());
	}

	@Test
	public void chatCooldown() throws Exception {
		s.chat(alex, "a");
		assertTrue(s.chat(alex, "b").isCancelled());
		assertTrue(last(alex).matches("§cWait [23] s to chat again."));
		s.chat(steve, "a");
		assertFalse(s.chat(steve, "b").isCancelled());
		// The cooldown map is keyed by lower-case name, so moving Alex's last time 3 s back frees
		// him, and his new message starts a new cooldown.
		Main.getChatCooldown().getUsers().put("alex", System.currentTimeMillis() - 3000);
		assertFalse(s.chat(alex, "c").isCancelled());
		assertTrue(s.chat(alex, "d").isCancelled());
	}

	@Test
	public void advertising() throws Exception {
		List<String> lines = Main.getInstance().getConfig().getStringList("chat.replace");
		s.chat(alex, "join 1.2.3.4:25565");
		assertEquals("§cAdvertising other servers is not allowed.", alex.messages.get(0));
		// Listeners get a line from chat.replace instead of the advert, and the regex drops
		// everything up to the last §f.
		assertTrue(lines.contains(last(steve).replaceAll(".*§f", "")));
		// A global message is checked too, and it reaches Notch in the other world.
		s.chat(bob, "!see play.example.ru");
		assertTrue(lines.contains(last(notch).replaceAll(".*§f", "")));
	}

	@Test
	public void localAndGlobal() throws Exception {
		s.chat(steve, "hi");
		// Local chat reaches only Alex, at exactly 100 blocks; Bob at 101 and Notch in the other
		// world don't get it.
		assertEquals(1, alex.messages.size() + bob.messages.size() + notch.messages.size());
		s.chat(steve, "!all");
		assertTrue(last(bob).startsWith("§6[G] "));
		// The leading ! is removed before the text is shown.
		assertTrue(last(notch).endsWith(": §fall"));
	}

	@Test
	public void format() throws Exception {
		s.chat(steve, "&ahi %");
		// With colour permission, &a becomes §a and % is dropped.
		assertEquals("§7[L] §c[A]§fSteve §8(12)§7: §f§ahi ", last(steve));
		s.chat(alex, "&ahi");
		// Without that permission, Alex's &a stays as typed.
		assertEquals("§7[L] §7§fAlex §8(5)§7: §f&ahi", last(steve));
		// With no economy, the balance shows as 0.
		CorePlayer.econ = null;
		s.chat(bob, "hi");
		assertTrue(last(bob).endsWith("(0)§7: §fhi"));
	}

	@Test
	public void corePlayer() {
		CorePlayer cp = Core.getCore().getCorePlayer(steve);
		assertEquals("admin", cp.getGroup());
		cp.takeMoney(2);
		cp.giveMoney(3);
		// 12.9 - 2 + 3 = 13.9, which reads back as 13.
		assertEquals(13, cp.getMoney());
		cp.sendMessage("&aok");
		assertEquals("§aok", last(steve));
	}

	@Test
	public void hasAdvert() {
		assertTrue(Utils.hasAdvert("1.2.3.4") && Utils.hasAdvert("mc.server.com"));
		// Decimal numbers with fewer than four parts aren't taken as addresses.
		assertFalse(Utils.hasAdvert("ok... 3.5 hearts"));
	}
}
