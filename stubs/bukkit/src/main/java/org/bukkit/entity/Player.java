// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

public class Player extends HumanEntity {

	public Player(String name, boolean op) {
		super(name, op);
	}

	/**
	 * Computed from the name on each call here, not read from an id stored with the player as in
	 * Bukkit.
	 */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(getName().getBytes());
	}
}
