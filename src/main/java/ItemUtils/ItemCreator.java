package ItemUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An item of the given material, amount and damage value that shows the given name.
 */
public class ItemCreator {
	ItemStack item;
	
	public ItemCreator(Material material, String name, int amount, short damage) {
		item = new ItemStack(material, amount, damage);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
	}
	
	public ItemStack getItem() {
		return item;
	}
}
