// Stand-in for the Bukkit server API (no registry here serves it): the meta of a player head, which shows its owner's skin.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	/**
	 * Void here; Bukkit returns a boolean.
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return super.toString() + (owner == null ? "" : " (head of " + owner + ")");
	}
}
