// Stand-in for the server (see README): a player takes the result of a crafting grid.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;

public class CraftItemEvent extends Event {
	private final CraftingInventory inventory;
	private final InventoryView view;

	public CraftItemEvent(CraftingInventory inventory, InventoryView view) {
		this.inventory = inventory;
		this.view = view;
	}

	public CraftingInventory getInventory() {
		return inventory;
	}

	public InventoryView getView() {
		return view;
	}
}
