package Listener;

import TalvoLix.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GuiListener implements Listener {
	
	/**
	 * The calendar's panes are for display: a click in the player's calendar takes nothing out.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getInventory().equals(main.inventorys.get(event.getWhoClicked()))) event.setCancelled(true);
	}

}
