/*
 * Opens the calendar inventory for each player whose login is allowed; the listener is registered
 * only when the join setting is on.
 */
package Listener;

import TalvoLix.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.scheduler.BukkitScheduler;

public class OnPlayerJoin implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerLoginEvent event) {
		// A refused login (banned, not whitelisted, server full) never joins, so it gets no GUI.
		if (event.getResult() != PlayerLoginEvent.Result.ALLOWED) return;
		Player player = event.getPlayer();
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// Delay 0 defers opening to a later tick on the main thread, after the login event has
		// finished.
		scheduler.scheduleSyncDelayedTask(main.getPlugin(main.instance.getClass()),new Runnable() {
		    
	        public void run() {
	        	player.openInventory(main.getGuiCreator().createDefaultGui(player));
	        }
	    }, 0L);
	} 

}
