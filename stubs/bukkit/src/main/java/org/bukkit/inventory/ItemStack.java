// Stand-in for the Bukkit server API (no registry here serves it): a stack of items; it has no meta until one is set.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		if (meta != null) {
			// Returns the stored meta itself; Bukkit hands back a copy.
			return meta;
		}
		return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	// the same type, amount, damage and meta: all that toString shows
	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && toString().equals(other.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return amount + "x " + type + (damage == 0 ? "" : ":" + damage) + (meta == null ? "" : " " + meta);
	}
}
