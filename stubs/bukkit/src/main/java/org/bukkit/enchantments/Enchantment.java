// Stand-in for the Bukkit server API (no registry here serves it): the enchantments that the plugins use.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY
}
