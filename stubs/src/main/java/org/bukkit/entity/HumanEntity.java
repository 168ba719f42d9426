// Stand-in for the server (see README): a player's body and inventory.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity {
	PlayerInventory getInventory();

	ItemStack getItemInHand();
}
