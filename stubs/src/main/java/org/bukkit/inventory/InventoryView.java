// Stand-in for the server (see README): an open inventory and who looks at it.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract HumanEntity getPlayer();
}
