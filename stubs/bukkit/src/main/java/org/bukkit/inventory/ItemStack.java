// Stand-in for the Bukkit API: an item, which hands out and keeps copies of its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemStack(ItemStack stack) {
		type = stack.type;
		meta = stack.meta;
	}

	public ItemMeta getItemMeta() {
		return new ItemMeta(meta);
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = new ItemMeta(itemMeta);
		return true;
	}

	public String toString() {
		return type + meta.toString();
	}
}
