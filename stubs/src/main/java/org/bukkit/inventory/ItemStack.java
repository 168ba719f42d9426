// Stand-in for the server (see README): a stack of one material.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** True when the stack carries a display name. */
	public boolean hasItemMeta() {
		return meta != null && meta.getDisplayName() != null;
	}

	/** A copy of the stack's meta, or a new empty one. */
	public ItemMeta getItemMeta() {
		return meta == null ? new Meta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	/** Same type and same meta, whatever the amounts. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type
				&& Objects.equals(getItemMeta().getDisplayName(), other.getItemMeta().getDisplayName());
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.setItemMeta(meta);
		return copy;
	}

	private static final class Meta implements ItemMeta {
		private String displayName;

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}

		@Override
		public Meta clone() {
			Meta copy = new Meta();
			copy.displayName = displayName;
			return copy;
		}
	}
}
