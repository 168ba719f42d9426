// Stand-in for the server (see README): a crafting grid and its result slot.
package org.bukkit.craftbukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventoryCrafting extends CraftInventory implements CraftingInventory {
	private ItemStack result;

	/** A grid holding one of each material. */
	public CraftInventoryCrafting(List<Material> grid) {
		super(grid.size());
		for (int i = 0; i < grid.size(); i++) {
			setItem(i, new ItemStack(grid.get(i), 1));
		}
	}

	@Override
	public ItemStack getResult() {
		return result;
	}

	@Override
	public void setResult(ItemStack result) {
		this.result = result;
	}
}
