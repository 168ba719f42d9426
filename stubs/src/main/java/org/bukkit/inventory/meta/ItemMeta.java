// Stand-in for the server (see README): what an item stack carries beside its type and amount.
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
	/** The display name, or null when it has none. */
	String getDisplayName();

	void setDisplayName(String name);

	ItemMeta clone();
}
