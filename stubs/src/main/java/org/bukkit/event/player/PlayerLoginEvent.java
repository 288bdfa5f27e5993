// Stand-in for the Bukkit API's login event. The stand-in console refuses no login, so every result is ALLOWED.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
	private final Player player;

	public PlayerLoginEvent(Player player) {
		this.player = player;
	}

	public final Player getPlayer() {
		return player;
	}

	public Result getResult() {
		return Result.ALLOWED;
	}

	public enum Result {
		ALLOWED
	}
}
