// Stand-in for the Bukkit server API (no registry here serves it): the item types that the plugins use.
package org.bukkit;

public enum Material {
	PAPER, SKULL_ITEM, WATCH, WATER_BUCKET, SOUL_SAND, ANVIL, GOLDEN_APPLE, GOLDEN_CARROT, GLASS_BOTTLE, BARRIER, WOOL,
	MAGMA_CREAM, LAVA_BUCKET, GRASS, DIAMOND_PICKAXE, BONE, STAINED_GLASS_PANE, GOLD_INGOT
}
