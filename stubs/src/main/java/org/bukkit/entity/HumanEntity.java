// Stand-in for the Bukkit API's human entity.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity {
	void openInventory(Inventory inventory);
}
