// Stand-in for the server (see README): a player's 36 slots, slot 0 held.
package org.bukkit.craftbukkit.inventory;

import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
	public CraftInventoryPlayer() {
		super(36);
	}

	@Override
	public int getHeldItemSlot() {
		return 0;
	}
}
