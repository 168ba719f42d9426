// Stand-in for the server (see README): a player's slots.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	int getHeldItemSlot();
}
