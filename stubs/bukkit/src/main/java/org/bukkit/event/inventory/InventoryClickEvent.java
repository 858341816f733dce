// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {

	private final HumanEntity who;
	private final int slot;

	public InventoryClickEvent(HumanEntity who, int slot) {
		this.who = who;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public InventoryView getView() {
		// Reads the clicker's current view on each call here; Bukkit's event keeps the view it was
		// created with.
		return who.getOpenInventory();
	}

	public int getRawSlot() {
		return slot;
	}
}
