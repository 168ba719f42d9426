// Stand-in for the server (see README): a recipe.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
