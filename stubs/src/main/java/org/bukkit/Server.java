// Stand-in for a Bukkit server, its plugin manager and services manager: online players, plug-ins,
// services, event handlers, a tick scheduler, and chat lines typed on standard input.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.*;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {

	private final File folder;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Economy economy = new Economy();
	// priority, listener, method; sorted by priority
	private final List<Object[]> handlers = new ArrayList<>();
	// task, the tick it is due at
	private final Map<Runnable, Long> tasks = new HashMap<>();
	private long ticks;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
		plugins.put("Vault", new JavaPlugin());
		plugins.put("PermissionsEx", new PermissionsEx());
	}

	// A line NAME WORLD X Z PREFIX GROUP MONEY [PERMISSION...].
	public Player addPlayer(String line) {
		String[] w = line.trim().split("\\s+");
		Location at = new Location(worlds.computeIfAbsent(w[1], k -> new World()), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
		Player p = new Player(w[0], at, new HashSet<>(Arrays.asList(w).subList(7, w.length)));
		PermissionsEx.users.put(p, new PermissionUser(w[4], new PermissionGroup(w[5])));
		economy.depositPlayer(w[0], Double.parseDouble(w[6]));
		players.put(w[0].toLowerCase(), p);
		return p;
	}

	public Collection<Player> getOnlinePlayers() { return players.values(); }

	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

	public Server getPluginManager() { return this; }

	public Server getServicesManager() { return this; }

	public JavaPlugin getPlugin(String name) { return plugins.get(name); }

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) {
		return type.isInstance(economy) ? new RegisteredServiceProvider<>(type.cast(economy)) : null;
	}

	// As Bukkit does: plugin.yml from the plug-in's class loader, its main class, plugins/<name>/.
	public void load(ClassLoader loader) throws Exception {
		Map<?, ?> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + name), loader);
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null) handlers.add(new Object[] {h.priority(), listener, m});
		}
		handlers.sort(Comparator.comparing(h -> (EventPriority) h[0]));
	}

	public <E extends PlayerEvent> E call(E event) throws Exception {
		for (Object[] h : handlers) {
			Method m = (Method) h[2];
			// A handler's exception escapes here, wrapped in InvocationTargetException. Bukkit
			// would log it and go on to the next handler.
			if (m.getParameterTypes()[0].isInstance(event)) m.invoke(h[1], event);
		}
		return event;
	}

	// A line beginning with / is a command, any other is chat to every online player.
	public PlayerEvent chat(Player p, String line) throws Exception {
		if (line.startsWith("/")) {
			PlayerEvent e = call(new PlayerCommandPreprocessEvent(p, line));
			// This stub only prints the line. Unlike Bukkit, it runs no command.
			if (!e.isCancelled()) System.out.println(p.getName() + " issued server command: " + line);
			return e;
		}
		AsyncPlayerChatEvent e = call(new AsyncPlayerChatEvent(p, line, new LinkedHashSet<>(players.values())));
		if (!e.isCancelled()) {
			// Fills the format with getName, where Bukkit uses the display name.
			for (Player r : e.getRecipients()) r.sendMessage(String.format(e.getFormat(), p.getName(), e.getMessage()));
		}
		return e;
	}

	public void schedule(Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	public void tick() {
		ticks++;
		new HashMap<>(tasks).forEach((task, due) -> {
			if (due > ticks) return;
			tasks.remove(task);
			task.run();
		});
	}

	// Arguments: the plug-in jar and the players file; then reads lines "NAME: text".
	public static void main(String[] args) throws Exception {
		Server s = new Server(new File("."));
		for (String line : Files.readAllLines(Paths.get(args[1]))) s.addPlayer(line);
		s.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
		ticker.scheduleAtFixedRate(() -> {
			synchronized (s) {
				s.tick();
			}
		}, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(": ", 2);
			Player p = s.getPlayer(words[0]);
			synchronized (s) {
				if (p == null || words.length < 2) System.out.println("Type NAME: text");
				else s.chat(p, words[1]);
			}
		}
		ticker.shutdownNow();
	}
}
