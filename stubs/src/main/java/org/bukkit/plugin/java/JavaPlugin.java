// Stand-in for the server (see README): the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader jar;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader jar) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.jar = jar;
		for (String name : description.getCommands()) {
			commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name));
		}
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** The command of that name, ignoring case, that plugin.yml declares, or null. */
	public PluginCommand getCommand(String name) {
		// Looks only at the names plugin.yml declares, while the server's JavaPlugin also resolves
		// aliases and the "plugin:command" form through the server.
		return commands.get(name.toLowerCase(Locale.ROOT));
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public File getDataFolder() {
		return dataFolder;
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/** Reads config.yml from the data folder, with the jar's config.yml as its defaults. */
	@Override
	public void reloadConfig() {
		config = new FileConfiguration();
		File file = new File(dataFolder, "config.yml");
		try {
			if (file.exists()) {
				try (InputStream in = new FileInputStream(file)) {
					config.load(in);
				}
			}
			URL defaults = jar.findResource("config.yml");
			if (defaults != null) {
				try (InputStream in = defaults.openStream()) {
					config.loadDefaults(in);
				}
			}
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Cannot load " + file, e);
		}
	}

	public void saveConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			getConfig().save(file);
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config to " + file, e);
		}
	}

	/** Copies the jar's config.yml into the data folder when no config.yml is there. */
	@Override
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		URL defaults = jar.findResource("config.yml");
		// With no config.yml in the jar this returns quietly, while the server's version throws
		// IllegalArgumentException.
		if (file.exists() || defaults == null) return;
		file.getParentFile().mkdirs();
		try (InputStream in = defaults.openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config.yml to " + file, e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
