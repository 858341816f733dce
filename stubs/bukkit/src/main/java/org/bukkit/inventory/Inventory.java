// Stand-in for the Bukkit API: slots that keep a copy of each item.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = new ItemStack(item);
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	// The title, then each non-empty slot.
	public String toString() {
		String s = title;
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) s += "\n  " + i + " " + items[i];
		}
		return s;
	}
}
