// Stand-in for the Bukkit server API (no registry here serves it): a chest-like inventory with a title, or a player's own.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	// each item goes into the first empty slot; what finds none is left out
	public void addItem(ItemStack... add) {
		// Unlike Bukkit: no merging into like stacks, no leftovers returned.
		for (ItemStack item : add) {
			for (int slot = 0; slot < items.length; slot++) {
				if (items[slot] == null) {
					items[slot] = item;
					break;
				}
			}
		}
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(items).contains(item);
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
