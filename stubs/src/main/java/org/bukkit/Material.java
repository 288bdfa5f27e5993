// Stand-in for the Bukkit API's materials: the one the plug-in uses.
package org.bukkit;

public enum Material {
	STAINED_GLASS_PANE
}
