// Stand-in for the Bukkit API: display name and lore, copied when set.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {

	private String displayName;
	private List<String> lore = new ArrayList<String>();

	public ItemMeta() {
	}

	public ItemMeta(ItemMeta meta) {
		displayName = meta.displayName;
		lore = meta.lore;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * A null list throws here, while Bukkit's setLore takes null to remove the lore.
	 */
	public void setLore(List<String> lore) {
		this.lore = new ArrayList<String>(lore);
	}

	public String toString() {
		String s = displayName == null ? "" : " " + displayName;
		for (String line : lore) s += "\n    " + line;
		return s;
	}
}
