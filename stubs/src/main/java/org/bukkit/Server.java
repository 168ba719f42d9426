// Stand-in for the server (see README): the server as the plug-in sees it.
package org.bukkit;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	boolean addRecipe(Recipe recipe);
}
