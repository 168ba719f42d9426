// Stand-in for the server (see README): a crafting grid and its result.
package org.bukkit.inventory;

public interface CraftingInventory extends Inventory {
	ItemStack getResult();

	void setResult(ItemStack result);
}
