// Stand-in for the Bukkit API: the item types that the plug-in uses.
package org.bukkit;

public enum Material {
	ENCHANTED_BOOK, PAPER, WHITE_STAINED_GLASS_PANE
}
