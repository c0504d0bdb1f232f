// Stand-in for the Bukkit server API (no registry here serves it): how a slot is clicked.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, DOUBLE_CLICK
}
