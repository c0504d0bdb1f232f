// Stand-in for the Bukkit server API (no registry here serves it): a player clicks a slot of the inventory that they have open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final Inventory inventory;
	private final ItemStack currentItem;
	private final ClickType click;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, ItemStack currentItem, ClickType click) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.currentItem = currentItem;
		this.click = click;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public ClickType getClick() {
		return click;
	}
}
