// Stand-in for the server (see README): creates a plug-in from its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	/** Reads the jar's plugin.yml and creates its main class, with plugins/NAME/ as data folder. */
	public static JavaPlugin load(File jar, Server server) throws IOException, ReflectiveOperationException {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPluginLoader.class.getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) throw new IOException(jar + " holds no plugin.yml");
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(jar.getParentFile(), description.getName()), loader);
		return plugin;
	}
}
