/*
 * Builds the named items used as menu buttons. Each getStack overload creates a stack from a
 * material, an amount and a data value, then sets the display name. Some overloads also add an
 * enchantment, lore, or both, through the item meta. getSkull builds a player head that shows the
 * skin of the given player name.
 */
package de.prinonex.spigot.scp;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/*
	The GetStacks
		Creates a Stack
 */

public class GetStacks {

	public static ItemStack getStack(Material mat, String name, int mengen, byte metadata) {
		ItemStack s = new ItemStack(mat, mengen,
				metadata);

		// getItemMeta hands out a copy, so the name only shows on the item after setItemMeta
		// writes it back.
		ItemMeta stackM = s.getItemMeta();
		stackM.setDisplayName(name);
		s.setItemMeta(stackM);
		return s;
	}

	public static ItemStack getStack(Material mat, String name, int mengen, byte metadata, Enchantment entch, int entchlvl) {
		ItemStack s = new ItemStack(mat, mengen, metadata);

		ItemMeta stackM = s.getItemMeta();
		stackM.setDisplayName(name);
		// The true flag lets the level go past the enchantment's normal maximum.
		stackM.addEnchant(entch, entchlvl, true);
		s.setItemMeta(stackM);
		return s;
	}

	public static ItemStack getStack(Material mat, String name, int mengen, byte metadata, ArrayList<String> lore) {
		ItemStack s = new ItemStack(mat, mengen,
				metadata);

		ItemMeta stackM = s.getItemMeta();
		stackM.setDisplayName(name);
		stackM.setLore(lore);
		s.setItemMeta(stackM);
		return s;
	}

	public static ItemStack getStack(Material mat, String name, int mengen, byte metadata, ArrayList<String> lore, Enchantment entch, int entchlvl) {
		ItemStack s = new ItemStack(mat, mengen,
				metadata);

		ItemMeta stackM = s.getItemMeta();
		stackM.setDisplayName(name);
		stackM.addEnchant(entch, entchlvl, true);
		stackM.setLore(lore);
		s.setItemMeta(stackM);
		return s;
	}

	public static ItemStack getSkull(String player, String name) {
		// Data value 3 selects the player-head variant of SKULL_ITEM; setOwner then chooses whose
		// skin it shows.
		ItemStack s = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);

		SkullMeta smeta = (SkullMeta) s.getItemMeta();
		smeta.setOwner(player);
		smeta.setDisplayName(name);
		s.setItemMeta(smeta);
		return s;
	}
}
