// Stand-in for Bukkit's JavaPlugin: its server, its data folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private Server server;
	private File config;
	private ClassLoader loader;
	private FileConfiguration values;

	public void init(Server server, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.config = new File(dataFolder, "config.yml");
		this.loader = loader;
	}

	public void onEnable() {
	}

	public Server getServer() { return server; }

	public FileConfiguration getConfig() {
		if (values == null) {
			try (Reader in = Files.newBufferedReader(config.toPath())) {
				values = new FileConfiguration(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return values;
	}

	// Copies config.yml out of the plug-in's jar when the data folder has none.
	public void saveDefaultConfig() {
		if (config.exists()) return;
		config.getParentFile().mkdirs();
		try (InputStream in = loader.getResourceAsStream("config.yml")) {
			Files.copy(in, config.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
