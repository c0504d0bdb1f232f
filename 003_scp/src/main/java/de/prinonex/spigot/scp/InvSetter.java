/*
 * Builds the control panel's menus. Each open method creates a new inventory, puts named items
 * from GetStacks into fixed slots and opens it for the given player. Display names come from
 * msg.getMessage with the given Language. Most built inventories are kept in public static fields,
 * and each call replaces the stored one. singlePlayer, gmPlayer and wPlayer all get the same
 * title, "§8" plus the target's name, so only their contents tell them apart.
 */
package de.prinonex.spigot.scp;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/*
	The InvSetter
		sets Inv. You can edit this file, if you want to add some features in the SCP
 */

public class InvSetter {

	/**
	 * Each field holds the inventory built by the last matching open call. It is null until that
	 * call first runs, and one field serves all players, so a second player opening the same menu
	 * replaces the stored reference.
	 */
	public static Inventory main;
	public static Inventory serverSettings;
	public static Inventory allPlayers;
	public static Inventory singlePlayer;
	public static Inventory whitelist;
	public static Inventory whitelistPlayer;
	public static Inventory gmPlayer;
	public static Inventory wPlayer;
	public static Inventory weather;
	public static Inventory time;

	/**
	 * The main menu has 9 slots, with its four buttons on slots 1, 3, 5 and 7 and empty slots
	 * between them. The locals serverSettings, time and weather hide the static fields of the same
	 * names, so this method only sets the field main.
	 */
	public static void openInventory(Player p, Language language) {
		main = Bukkit.createInventory(null, 9, "§eServerControlPanel");
		ItemStack serverSettings = GetStacks.getStack(Material.PAPER, msg.getMessage(language, "gui.serversettings"), 1,
				(byte) 0);
		ItemStack players = GetStacks.getStack(Material.SKULL_ITEM, msg.getMessage(language, "gui.players"), 1,
				(byte) 3);
		ItemStack time = GetStacks.getStack(Material.WATCH, msg.getMessage(language, "gui.inv.time"), 1, (byte) 0);
		ItemStack weather = GetStacks.getStack(Material.WATER_BUCKET, msg.getMessage(language, "gui.inv.weather"), 1,
				(byte) 0);
		main.setItem(1, serverSettings);
		main.setItem(3, players);
		main.setItem(5, time);
		main.setItem(7, weather);
		p.openInventory(main);
	}

	/**
	 * The weather menu puts rain, sun and thunder in slots 0 to 2 and the back head in slot 8, the
	 * last slot of the single row.
	 */
	public static void openWeather(Player p, Language language) {
		weather = Bukkit.createInventory(null, 9, msg.getMessage(language, "gui.inv.weather"));
		ItemStack rain = GetStacks.getStack(Material.WATER_BUCKET, msg.getMessage(language, "gui.rain"), 1, (byte) 0);
		ItemStack sun = GetStacks.getStack(Material.GOLDEN_APPLE, msg.getMessage(language, "gui.sun"), 1, (byte) 0);
		ItemStack thunder = GetStacks.getStack(Material.GOLDEN_CARROT, msg.getMessage(language, "gui.thunder"), 1,
				(byte) 0);

		// The back button is a player head using the skin of the name MHF_ArrowLeft; the same
		// button is used in every submenu.
		ItemStack back = GetStacks.getSkull("MHF_ArrowLeft", msg.getMessage(language, "gui.back"));
		weather.setItem(8, back);

		weather.setItem(0, rain);
		weather.setItem(1, sun);
		weather.setItem(2, thunder);

		p.openInventory(weather);
	}

	public static void openTime(Player p, Language language) {
		// The time menu follows the weather layout: night, day and a custom-time anvil in slots 0
		// to 2, and back in slot 8.
		time = Bukkit.createInventory(null, 9, msg.getMessage(language, "gui.inv.time"));
		ItemStack night = GetStacks.getStack(Material.SOUL_SAND, msg.getMessage(language, "gui.night"), 1, (byte) 0);
		ItemStack day = GetStacks.getStack(Material.WATCH, msg.getMessage(language, "gui.day"), 1, (byte) 0);
		ItemStack custom = GetStacks.getStack(Material.ANVIL, msg.getMessage(language, "gui.custom.time"), 1, (byte) 0);

		ItemStack back = GetStacks.getSkull("MHF_ArrowLeft", msg.getMessage(language, "gui.back"));
		time.setItem(0, night);
		time.setItem(1, day);
		time.setItem(2, custom);
		time.setItem(8, back);

		p.openInventory(time);
	}

	/**
	 * Builds a 45-slot (five-row) grid with one head per whitelisted player.
	 */
	public static void openWhiteListPlayer(Player p, Language language) {
		whitelistPlayer = Bukkit.createInventory(null, 45, "§eWhitelisted Player");
		whitelistPlayer.clear();

		// addItem fills the first free slots from 0 upward. With more than 44 names, slot 44 ends
		// up holding the back button, and heads that do not fit are not shown.
		for (OfflinePlayer all : Bukkit.getWhitelistedPlayers()) {
			ItemStack skull = GetStacks.getSkull(all.getName(), "§8" + all.getName());
			whitelistPlayer.addItem(skull);
		}

		ItemStack back = GetStacks.getSkull("MHF_ArrowLeft", msg.getMessage(language, "gui.back"));
		whitelistPlayer.setItem(44, back);
		p.openInventory(whitelistPlayer);
	}

	public static void openServerSettings(Player p, Language language) {

		// The settings row holds MoTD 1 and 2, max players with the two-line warning lore, the
		// whitelist button, and back in slot 8.
		serverSettings = Bukkit.createInventory(null, 9, msg.getMessage(language, "gui.serversettings"));
		ArrayList<String> lore = new ArrayList<>();
		lore.add("§4ATTENTION: §7The Max Players changer");
		lore.add("§7Changes only the Display and not the real Max Players");

		// Both MoTD buttons share one translated label and are told apart by the " 1" or " 2"
		// suffix.
		ItemStack motd1 = GetStacks.getStack(Material.PAPER, msg.getMessage(language, "gui.motd") + " 1", 1, (byte) 0);
		ItemStack motd2 = GetStacks.getStack(Material.PAPER, msg.getMessage(language, "gui.motd") + " 2", 1, (byte) 0);
		ItemStack maxPlayers = GetStacks.getStack(Material.GLASS_BOTTLE, msg.getMessage(language, "gui.maxplayer"), 1,
				(byte) 0, lore);

		ItemStack whitelist = GetStacks.getStack(Material.BARRIER, msg.getMessage(language, "gui.whitelist"), 1,
				(byte) 0);

		ItemStack back = GetStacks.getSkull("MHF_ArrowLeft", msg.getMessage(language, "gui.back"));

		serverSettings.setItem(0, motd1);
		serverSettings.setItem(1, motd2);
		serverSettings.setItem(2, maxPlayers);
		serverSettings.setItem(3, whitelist);

		serverSettings.setItem(8, back);
		p.openInventory(serverSettings);
	}

	public static void openWhitelistMenu(Player p, Language language) {

		// The title shows whether the whitelist was on when the menu was built; it stays as it is
		// while the menu is open.
		if (Bukkit.hasWhitelist()) {
			whitelist = Bukkit.createInventory(null, 9, "§8Whitelist §7| §aON");
		} else {
			whitelist = Bukkit.createInventory(null, 9, "§8Whitelist §7| §cOFF");
		}

		ArrayList<String> allowed = new ArrayList<>();

		// Each whitelisted name becomes one green lore line on the paper in slot 2. If no one is
		// whitelisted, the paper has no lore.
		for (OfflinePlayer all : Bukkit.getWhitelistedPlayers()) {
			allowed.add("§a" + all.getName());
		}

		// Wool data 5 and 14 give the green ON and red OFF blocks, matching their name colors.
		ItemStack on = GetStacks.getStack(Material.WOOL, "§aON", 1, (byte) 5);
		ItemStack off = GetStacks.getStack(Material.WOOL, "§cOFF", 1, (byte) 14);
		ItemStack players = GetStacks.getStack(Material.PAPER, "§5Whitelisted Player", 1, (byte) 0, allowed);

		ItemStack back = GetStacks.getSkull("MHF_ArrowLeft", msg.getMessage(language, "gui.back"));
		whitelist.setItem(0, on);
		whitelist.setItem(1, off);
		whitelist.setItem(2, players);

		whitelist.setItem(8, back);
		p.openInventory(whitelist);
	}

	public static void openPlayerMenu(Player p, Language language) {
		// Lists online players as heads, filled the same way as the whitelist grid, with back in
		// slot 44.
		allPlayers = Bukkit.createInventory(null, 45, msg.getMessage(language, "gui.players"));
		allPlayers.clear();

		for (Player all : Bukkit.getOnlinePlayers()) {
			allPlayers.addItem(GetStacks.getSkull(all.getName(), "§8" + all.getName()));
		}

		ItemStack back = GetStacks.getSkull("MHF_ArrowLeft", msg.getMessage(language, "gui.back"));
		allPlayers.setItem(44, back);
		p.openInventory(allPlayers);
	}

	/**
	 * from must name an online player, because p2 comes from Bukkit.getPlayer and its methods are
	 * called directly.
	 */
	public static void openSinglePlayer(Player p, Language language, String from) {

		singlePlayer = Bukkit.createInventory(null, 9, "§8" + from);
		Player p2 = Bukkit.getPlayer(from);
		ArrayList<String> lore = new ArrayList<>();
		// This lore goes on both the kick and the ban item.
		lore.add("§7Double click to kick without reason");
		ArrayList<String> lInfos = new ArrayList<>();
		lInfos.add(msg.getMessage(language, "gui.refresh"));
		lInfos.add("§3Name: §6" + from);
		lInfos.add("§3UUID: §6" + p2.getUniqueId().toString());
		// Both branches add the same OP line; only the Online line depends on this check.
		if (Bukkit.getOnlinePlayers().contains(p2)) {
			lInfos.add("§3Online: §6" + msg.getMessage(language, "gui.yes"));
			if (p2.isOp()) {
				lInfos.add("§3OP: §6" + msg.getMessage(language, "gui.yes"));
			} else {
				lInfos.add("§3OP: §6" + msg.getMessage(language, "gui.no"));
			}
		} else {
			lInfos.add("§3Online: §6" + msg.getMessage(language, "gui.no"));
			if (p2.isOp()) {
				lInfos.add("§3OP: §6" + msg.getMessage(language, "gui.yes"));
			} else {
				lInfos.add("§3OP: §6" + msg.getMessage(language, "gui.no"));
			}
		}

		lInfos.add("§3IP: §6" + p2.getAddress().getAddress());
		if (p2.isWhitelisted()) {
			lInfos.add("§3Whitelist: §6" + msg.getMessage(language, "gui.yes"));
		} else {
			lInfos.add("§3Whitelist: §6" + msg.getMessage(language, "gui.no"));
		}
		lInfos.add("§3Gamemode: §6" + p2.getGameMode().toString());
		lInfos.add("§7-------------------------");
		// The extra lines for flight, health, XP and location are added only when p2 is online.
		if (p2.isOnline()) {
			lInfos.add("§3Fly: §6" + p2.isFlying());
			// Health and food level share one line, for example "20.0 / 20".
			lInfos.add(msg.getMessage(language, "gui.live") + "§3: §6" + p2.getHealth() + " / " + p2.getFoodLevel());
			lInfos.add("§3XP: " + p2.getLevel());
			lInfos.add("§3Location:");
			lInfos.add(" §7- §3Welt/world: §6" + p2.getWorld().getName());
			lInfos.add(" §7- §3X: §6" + p2.getLocation().getX());
			lInfos.add(" §7- §3Y: §6" + p2.getLocation().getY());
			lInfos.add(" §7- §3Z: §6" + p2.getLocation().getZ());
		}

		ItemStack tp = GetStacks.getStack(Material.MAGMA_CREAM, "§aTeleport", 1, (byte) 0);
		ItemStack kick = GetStacks.getStack(Material.BARRIER, "§cKick", 1, (byte) 0, lore);
		ItemStack ban = GetStacks.getStack(Material.LAVA_BUCKET, "§4Ban", 1, (byte) 0, lore);
		ItemStack back = GetStacks.getSkull("MHF_ArrowLeft", msg.getMessage(language, "gui.back"));
		ItemStack gm = GetStacks.getStack(Material.GRASS, "§2Gamemode", 1, (byte) 0);
		ItemStack whitelist = GetStacks.getStack(Material.PAPER, "§fWhitelist", 1, (byte) 0);
		ItemStack infos = GetStacks.getSkull("MHF_Question", "§dInfos");
		// The info head gets its lore through the meta afterwards, because getSkull has no lore
		// parameter.
		ItemMeta meta = infos.getItemMeta();
		meta.setLore(lInfos);
		infos.setItemMeta(meta);
		// Actions take slots 0 to 5: teleport, kick, ban, gamemode, whitelist and info. Back sits
		// in slot 8.
		singlePlayer.setItem(0, tp);
		singlePlayer.setItem(1, kick);
		singlePlayer.setItem(2, ban);
		singlePlayer.setItem(3, gm);
		singlePlayer.setItem(4, whitelist);
		singlePlayer.setItem(5, infos);
		singlePlayer.setItem(8, back);

		p.openInventory(singlePlayer);
	}

	/**
	 * Repeats the player action row and marks the Gamemode button as the active one with an
	 * enchantment. It adds a glass-pane divider on row two and the four game modes in row four.
	 */
	public static void openGM(Player p, Language language, String from) {

		gmPlayer = Bukkit.createInventory(null, 45, "§8" + from);
		ItemStack s = GetStacks.getStack(Material.DIAMOND_PICKAXE, msg.getMessage(language, "gm.survival"), 1, (byte) 0);
		ItemStack c = GetStacks.getStack(Material.GRASS, msg.getMessage(language, "gm.creative"), 1, (byte) 0);
		ItemStack a = GetStacks.getStack(Material.BONE, msg.getMessage(language, "gm.adventure"), 1, (byte) 0);
		ItemStack spec = GetStacks.getStack(Material.GLASS_BOTTLE, msg.getMessage(language, "gm.spectator"), 1,
				(byte) 0);
		ArrayList<String> lore = new ArrayList<>();
		lore.add("§7Double click to kick without reason");
		ItemStack tp = GetStacks.getStack(Material.MAGMA_CREAM, "§aTeleport", 1, (byte) 0);
		ItemStack kick = GetStacks.getStack(Material.BARRIER, "§cKick", 1, (byte) 0, lore);
		ItemStack ban = GetStacks.getStack(Material.LAVA_BUCKET, "§4Ban", 1, (byte) 0, lore);
		ItemStack back = GetStacks.getSkull("MHF_ArrowLeft", msg.getMessage(language, "gui.back"));
		// The enchantment on this copy of the Gamemode button marks it as the open tab; the plain
		// version appears in the other player menus.
		ItemStack gm = GetStacks.getStack(Material.GRASS, "§2Gamemode", 1, (byte) 0, Enchantment.DURABILITY, 1);
		ItemStack whitelist = GetStacks.getStack(Material.PAPER, "§fWhitelist", 1, (byte) 0);
		ItemStack glass = GetStacks.getStack(Material.STAINED_GLASS_PANE, "§8", 1, (byte) 0);
		// Bukkit.getPlayer gives null when no online player matches, and then no mode item is
		// highlighted.
		Player p2 = Bukkit.getPlayer(from);
		if (p2 != null) {
			ItemMeta meta;
			// GameMode values are exclusive, so at most one mode item gets the enchantment glow as
			// the current mode.
			if (p2.getGameMode() == GameMode.CREATIVE) {
				meta = c.getItemMeta();
				meta.addEnchant(Enchantment.DURABILITY, 1, true);
				c.setItemMeta(meta);
			} else if (p2.getGameMode() == GameMode.ADVENTURE) {
				meta = a.getItemMeta();
				meta.addEnchant(Enchantment.DURABILITY, 1, true);
				a.setItemMeta(meta);
			} else if (p2.getGameMode() == GameMode.SURVIVAL) {
				meta = s.getItemMeta();
				meta.addEnchant(Enchantment.DURABILITY, 1, true);
				s.setItemMeta(meta);
			} else if (p2.getGameMode() == GameMode.SPECTATOR) {
				meta = spec.getItemMeta();
				meta.addEnchant(Enchantment.DURABILITY, 1, true);
				spec.setItemMeta(meta);
			}
		}

		gmPlayer.setItem(0, tp);
		gmPlayer.setItem(1, kick);
		gmPlayer.setItem(2, ban);
		gmPlayer.setItem(3, gm);
		gmPlayer.setItem(4, whitelist);

		gmPlayer.setItem(8, back);
		// Slots 9 to 17 make up the full second row, filled with one shared pane item as a
		// divider.
		gmPlayer.setItem(9, glass);
		gmPlayer.setItem(10, glass);
		gmPlayer.setItem(11, glass);
		gmPlayer.setItem(12, glass);
		gmPlayer.setItem(13, glass);
		gmPlayer.setItem(14, glass);
		gmPlayer.setItem(15, glass);
		gmPlayer.setItem(16, glass);
		gmPlayer.setItem(17, glass);
		// Modes sit on every second slot of the fourth row, 28 to 34, with gaps between them.
		gmPlayer.setItem(28, s);
		gmPlayer.setItem(30, c);
		gmPlayer.setItem(32, a);
		gmPlayer.setItem(34, spec);
		p.openInventory(gmPlayer);
	}

	public static void openWhiteListSinglePlayer(Player p, Language language, String from) {
		// Like the gamemode menu, but the Whitelist button is the one enchanted. It shows the
		// target's whitelist status and add and remove buttons.
		wPlayer = Bukkit.createInventory(null, 45, "§8" + from);
		ArrayList<String> lore = new ArrayList<>();
		lore.add("§7Double click to kick without reason");
		ItemStack tp = GetStacks.getStack(Material.MAGMA_CREAM, "§aTeleport", 1, (byte) 0);
		ItemStack kick = GetStacks.getStack(Material.BARRIER, "§cKick", 1, (byte) 0, lore);
		ItemStack ban = GetStacks.getStack(Material.LAVA_BUCKET, "§4Ban", 1, (byte) 0, lore);
		ItemStack back = GetStacks.getSkull("MHF_ArrowLeft", msg.getMessage(language, "gui.back"));
		ItemStack gm = GetStacks.getStack(Material.GRASS, "§2Gamemode", 1, (byte) 0);
		ItemStack whitelist = GetStacks.getStack(Material.PAPER, "§fWhitelist", 1, (byte) 0, Enchantment.DURABILITY, 1);
		ItemStack glass = GetStacks.getStack(Material.STAINED_GLASS_PANE, "§8", 1, (byte) 0);
		ItemStack info = GetStacks.getSkull("MHF_Question", "§dInfo");
		ItemStack add1 = GetStacks.getStack(Material.WOOL, msg.getMessage(language, "whitelist.add"), 1, (byte) 5);
		ItemStack remove = GetStacks.getStack(Material.WOOL, msg.getMessage(language, "whitelist.remove"), 1,
				(byte) 14);
		// getOfflinePlayer also resolves names of players who are not online, so this menu also
		// works for offline targets.
		OfflinePlayer p2 = Bukkit.getOfflinePlayer(from);
		ItemMeta infoMeta = info.getItemMeta();
		// The info head's name is replaced by the translated status text, so its initial "§dInfo"
		// name never shows.
		if (Bukkit.getWhitelistedPlayers().contains(p2)) {
			infoMeta.setDisplayName(msg.getMessage(language, "whitelist.is"));
		} else {
			infoMeta.setDisplayName(msg.getMessage(language, "whitelist.isnot"));
		}
		info.setItemMeta(infoMeta);

		wPlayer.setItem(0, tp);
		wPlayer.setItem(1, kick);
		wPlayer.setItem(2, ban);
		wPlayer.setItem(3, gm);
		wPlayer.setItem(4, whitelist);

		wPlayer.setItem(8, back);
		wPlayer.setItem(9, glass);
		wPlayer.setItem(10, glass);
		wPlayer.setItem(11, glass);
		wPlayer.setItem(12, glass);
		wPlayer.setItem(13, glass);
		wPlayer.setItem(14, glass);
		wPlayer.setItem(15, glass);
		wPlayer.setItem(16, glass);
		wPlayer.setItem(17, glass);
		// Status head, add (green) and remove (red) sit side by side in the middle of row four,
		// slots 30 to 32.
		wPlayer.setItem(30, info);
		wPlayer.setItem(31, add1);
		wPlayer.setItem(32, remove);
		p.openInventory(wPlayer);
	}
}
