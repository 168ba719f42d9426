// Stand-in for the server (see README): a loaded plug-in.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void reloadConfig();

	void saveDefaultConfig();
}
