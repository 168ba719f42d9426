// Stand-in for the server (see README): an inventory of a fixed number of slots.
package org.bukkit.craftbukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
	private static final int MAX_STACK = 64;
	private final ItemStack[] slots;

	public CraftInventory(int size) {
		slots = new ItemStack[size];
	}

	public int getSize() {
		return slots.length;
	}

	/** The stack in the slot, or null when the slot is empty. */
	public ItemStack getItem(int index) {
		ItemStack stack = slots[index];
		return stack == null || stack.getType() == Material.AIR || stack.getAmount() <= 0 ? null : stack;
	}

	public void setItem(int index, ItemStack stack) {
		slots[index] = stack;
	}

	/** Fills stacks of the same type and meta up to 64, then the first empty slots. */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				ItemStack stack = getItem(slot);
				if (stack != null && stack.isSimilar(items[i])) {
					int moved = Math.max(0, Math.min(amount, MAX_STACK - stack.getAmount()));
					stack.setAmount(stack.getAmount() + moved);
					amount -= moved;
				}
			}
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (getItem(slot) == null) {
					slots[slot] = items[i].clone();
					slots[slot].setAmount(Math.min(amount, MAX_STACK));
					amount -= slots[slot].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	@Override
	public void clear(int index) {
		slots[index] = null;
	}
}
