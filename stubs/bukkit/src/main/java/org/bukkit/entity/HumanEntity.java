// Stand-in for the Bukkit API: a player's open inventory, printed when it opens.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HumanEntity extends CommandSender {

	private InventoryView view;

	public HumanEntity(String name, boolean op) {
		super(name, op);
		closeInventory();
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public void openInventory(Inventory inventory) {
		view = new InventoryView(inventory);
		Bukkit.getServer().out.println("[" + getName() + "] opens " + inventory);
	}

	// Back to the player's own inventory.
	public void closeInventory() {
		view = new InventoryView(new Inventory(41, "Crafting"));
	}
}
