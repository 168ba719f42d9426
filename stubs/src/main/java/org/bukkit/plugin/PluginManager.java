// Stand-in for the server (see README): finds plug-ins and registers their listeners.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/** The plug-in registered under that name, or null. */
	Plugin getPlugin(String name);

	void registerEvents(Listener listener, Plugin plugin);
}
