// Stand-in for the server (see README): slots of item stacks.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	/** Adds the items and answers, by argument index, what did not fit. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	void clear(int index);
}
