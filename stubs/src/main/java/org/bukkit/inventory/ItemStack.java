// Stand-in for the Bukkit API's item stack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps only type, amount, damage and display name, and its meta stores nothing but the name.
 */
public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private String displayName;

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public ItemMeta getItemMeta() {
		Meta meta = new Meta();
		meta.displayName = displayName;
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		displayName = ((Meta) itemMeta).displayName;
		return true;
	}

	public String toString() {
		return type + ":" + damage + " x" + amount + " " + displayName;
	}

	private static class Meta implements ItemMeta {
		String displayName;

		public void setDisplayName(String name) {
			displayName = name;
		}
	}
}
