/*
 * Exercises the ServerControlPanel plugin, whose menus open by /scp open or by using a gold ingot.
 * Clicks on menu slots move between pages and change the world, the whitelist and other players.
 * Chat lines answer pending prompts such as a new MoTD or a kick reason. start resets config.yml,
 * boots a server, joins an op Admin and a plain Bob, leaves Admin typing, and returns all output
 * so far so enable messages can be checked. Which menu is showing is read from the printed "opens"
 * line and the slot lines that follow it.
 */
package de.prinonex.spigot.scp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

// ServerControlPanel on the stand-in server: plugin.yml -> main.onEnable -> EVENT_InvClick and onCommand
public class ServerControlPanelTest {

	private static final File CONFIG = new File("plugins/ServerControlPanel", "config.yml");
	private static final String PREFIX = "§7[§6ServerControlPanel§7] ";
	/**
	 * The line printed when the main panel opens for Admin; finding it in the output proves which
	 * menu is showing.
	 */
	private static final String PANEL = "[Admin] opens \"§eServerControlPanel\"";

	private Server server;

	/**
	 * The returned output covers enabling and joining, which is where the plugin's language
	 * warnings appear.
	 */
	private List<String> start(String config) throws Exception {
		CONFIG.delete();
		if (config != null) {
			CONFIG.getParentFile().mkdirs();
			Files.write(CONFIG.toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		server = Server.start();
		return server.console("join Admin op", "join Bob", "as Admin");
	}

	private static String admin(String message) {
		return "[Admin] " + PREFIX + message;
	}

	@Test
	public void enableWritesEveryDefault() throws Exception {
		start(null);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		assertEquals("&7[&6ServerControlPanel&7] ", cfg.getString("server.prefix"));
		assertEquals("server.scp", cfg.getString("server.permissions"));
		assertEquals("de", cfg.getString("server.language"));
		// The MoTD defaults are stored with '§' codes already, not '&'.
		assertEquals("§b§lThis server is using the System", cfg.getString("motd.1"));
		assertEquals("§b§lfrom §e§lNORDWIND", cfg.getString("motd.2"));
		assertEquals(20, cfg.getInt("maxplayer"));
		assertTrue(cfg.getBoolean("server.itemOnJoin"));
		// ping fires ServerListPingEvent, and the MoTD lines come from the config, while online is
		// counted by the server as Admin plus Bob.
		assertEquals(Arrays.asList("MOTD: §b§lThis server is using the System", "MOTD: §b§lfrom §e§lNORDWIND",
				"max players: 20, online: 2"), server.console("ping"));
	}

	@Test
	public void theServerLanguageIsThePlayersDefault() throws Exception {
		// With server.language en, the help reply is in English.
		start("server:\n  language: en\n");
		assertEquals(admin("§6/scp open §7Opens the SCP"), server.console("/scp").get(0));
		// An unknown server language prints two warnings on the console at enable and falls back
		// to German.
		List<String> enabled = start("server:\n  language: fr\n");
		assertTrue(enabled.contains("[console] [ServerControlPanel] §cLanguage fr not found! Switching to German!"));
		assertTrue(enabled.contains("[console] [ServerControlPanel] §cList of all Languages:"));
		assertEquals(admin("§6/scp open §7Öffnet das Control Panel"), server.console("/scp").get(0));
	}

	@Test
	public void infoHelpAndEachPlayersLanguage() throws Exception {
		start(null);
		assertEquals(Arrays.asList("[Admin] §7=============================================", admin("§3Plugin by §eexampledev"),
				admin("§3Version: §e1.0"), "[Admin] §7============================================="),
				server.console("/servercontrolpanel"));
		// The default language de gives German help lines.
		assertEquals(Arrays.asList(admin("§6/scp open §7Öffnet das Control Panel"),
				admin("§6/scp language <Language> §7Ändere deine Sprache")), server.console("/scp"));
		// This changes Admin's language only, so Bob still sees German further down.
		assertEquals(Arrays.asList(admin("§aYou switched to English!")), server.console("/scp language en"));
		assertEquals(admin("§6/scp open §7Opens the SCP"), server.console("/scp").get(0));
		// A language that does not exist is refused with the list de/en, and this reply carries no
		// prefix.
		assertEquals(Arrays.asList("[Admin] §cThese language does not exists! §ede§c/§een"), server.console("/scp language fr"));
		assertEquals("[Bob] " + PREFIX + "§6/scp open §7Öffnet das Control Panel", server.console("as Bob", "/scp").get(0));
		assertEquals(Arrays.asList("[console] " + PREFIX + "§cDiesen Befehl kann nur ein Spieler ausführen!"),
				server.console("as console", "/scp"));
	}

	@Test
	public void scpOpenNeedsItsPermission() throws Exception {
		start(null);
		// The main panel fills only slots 1, 3, 5 and 7: server settings, players, time and
		// weather.
		assertEquals(Arrays.asList(PANEL, "  1: 1x PAPER \"§cServer Einstellungen\"", "  3: 1x SKULL_ITEM:3 \"§aSpieler\"",
				"  5: 1x WATCH \"§aZeit\"", "  7: 1x WATER_BUCKET \"§cWetter\""), server.console("/scp open"));
		assertEquals(Arrays.asList("[Bob] " + PREFIX + "§cDas darfst du nicht!"), server.console("as Bob", "/scp open"));
	}

	@Test
	public void joiningWithThePermissionGivesTheIngotThatOpensThePanel() throws Exception {
		start(null);
		// Admin joined as op with itemOnJoin true, so slot 8 holds the ingot and using it opens
		// the panel; Bob has no ingot, so nothing happens.
		assertEquals(PANEL, server.console("use 8").get(0));
		assertEquals(Arrays.asList(), server.console("as Bob", "use 8"));
		// Admin comes back with the ingot in slot 8: no second one is added
		server.console("join Boss op", "as Boss", "/scp open", "click 3", "click 0", "click 1 double", "join Admin op", "as Admin");
		assertEquals(Arrays.asList(), server.console("use 0"));
		// With itemOnJoin false no ingot is given, so using slot 8 prints nothing.
		start("server:\n  itemOnJoin: false\n");
		assertEquals(Arrays.asList(), server.console("use 8"));
	}

	@Test
	public void timePanelSetsTheWorldsTime() throws Exception {
		start(null);
		World world = Bukkit.getPlayer("Admin").getWorld();
		assertTrue(server.console("/scp open", "click 5").contains("[Admin] opens \"§aZeit\""));
		// Time page slot 0 sets 16000, slot 1 sets 1000, slot 2 only answers SOON and slot 8
		// returns to the panel; this reply, unlike the weather one, has no prefix.
		assertEquals(Arrays.asList("[Admin] §2Du hast die Uhrzeit geändert!"), server.console("click 0"));
		assertEquals(16000, world.getTime());
		server.console("/scp open", "click 5", "click 1");
		assertEquals(1000, world.getTime());
		assertTrue(server.console("/scp open", "click 5", "click 2").contains(admin("§aSOON!")));
		assertTrue(server.console("/scp open", "click 5", "click 8").contains(PANEL));
	}

	@Test
	public void weatherPanelSetsTheWorldsWeather() throws Exception {
		start(null);
		World world = Bukkit.getPlayer("Admin").getWorld();
		assertTrue(server.console("/scp open", "click 7").contains("[Admin] opens \"§cWetter\""));
		assertEquals(Arrays.asList(admin("§2Du hast das Wetter geändert!")), server.console("click 0"));
		// Weather page slot 0 gives storm without thunder, slot 2 storm with thunder, and slot 1
		// clears both.
		assertTrue(world.hasStorm() && !world.isThundering());
		server.console("/scp open", "click 7", "click 2");
		assertTrue(world.hasStorm() && world.isThundering());
		server.console("/scp open", "click 7", "click 1");
		assertTrue(!world.hasStorm() && !world.isThundering());
		assertTrue(server.console("/scp open", "click 7", "click 8").contains(PANEL));
	}

	@Test
	public void serverSettingsTakeTheMotdAndMaxPlayersFromChat() throws Exception {
		start(null);
		assertTrue(server.console("/scp open", "click 1", "click 0").contains(admin("§aSchribe bitte die neue MoTD in den Chat!")));
		List<String> chat = server.console("&aMein Server", "/scp open", "click 1", "click 1", "Zeile zwei");
		// "zwanzig" is refused as not a number, and the prompt is armed again before 42 is
		// accepted.
		chat.addAll(server.console("/scp open", "click 1", "click 2", "zwanzig", "/scp open", "click 1", "click 2", "42"));
		assertTrue(chat.contains(admin("§2Du hast die MoTD neu gesetzt!")));
		assertTrue(chat.contains(admin("§cBitte gebe eine Zahl an!")));
		assertTrue(chat.contains(admin("§2Du hast die Anzeige der Maximalen Spieler geändert!")));
		// No answer was printed as <Admin>, so the plugin cancels the chat events that answer its
		// prompts.
		assertFalse(chat.toString().contains("<Admin>"));
		// The stored "&aMein Server" is sent as "§aMein Server" in the ping, while the file keeps
		// the '&' form.
		assertEquals(Arrays.asList("MOTD: §aMein Server", "MOTD: Zeile zwei", "max players: 42, online: 2"), server.console("ping"));
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		assertEquals("&aMein Server", cfg.getString("motd.1"));
		assertEquals("Zeile zwei", cfg.getString("motd.2"));
		assertEquals(42, cfg.getInt("maxplayer"));
	}

	@Test
	public void whitelistMenuSwitchesAndListsAndEditsTheWhitelist() throws Exception {
		start(null);
		// Server settings slot 3 opens the whitelist menu, where slot 0 turns it on, slot 1 off
		// and slot 2 lists its entries.
		server.console("/scp open", "click 1", "click 3");
		assertEquals(Arrays.asList(admin("§2Du hast die Whitelist aktiviert!")), server.console("click 0"));
		assertTrue(Bukkit.hasWhitelist());
		// The menu title shows the current state, ON here.
		assertTrue(server.console("/scp open", "click 1", "click 3").contains("[Admin] opens \"§8Whitelist §7| §aON\""));
		server.console("click 1");
		assertFalse(Bukkit.hasWhitelist());
		Player bob = Bukkit.getPlayer("Bob");
		// From the players page Bob sits in slot 1, and his page's slot 4 opens his whitelist
		// view: slot 30 shows the state, 31 adds and 32 removes.
		List<String> page = server.console("/scp open", "click 3", "click 1", "click 4");
		assertTrue(page.contains("  30: 1x SKULL_ITEM:3 \"§cDieser Spieler ist nicht auf der Whitelist!\" (head of MHF_Question)"));
		assertEquals(Arrays.asList(admin("§2Du hast den Spieler zu der Whitelist hinzugefügt!")), server.console("click 31"));
		assertTrue(bob.isWhitelisted());
		List<String> list = server.console("/scp open", "click 1", "click 3", "click 2");
		// The list shows Bob in slot 0, and clicking him opens the same whitelist view.
		assertTrue(list.contains("  0: 1x SKULL_ITEM:3 \"§8Bob\" (head of Bob)"));
		page = server.console("click 0");
		assertTrue(page.contains("  30: 1x SKULL_ITEM:3 \"§aDieser Spieler ist auf der Whitelist!\" (head of MHF_Question)"));
		assertEquals(Arrays.asList(admin("§4Du hast den Spieler von der Whitelist entfernt!")), server.console("click 32"));
		assertFalse(bob.isWhitelisted());
		// an offline player on the whitelist is shown as on it
		server.console("click 31", "/scp open", "click 3", "click 1", "click 1 double");
		page = server.console("/scp open", "click 1", "click 3", "click 2", "click 0");
		assertTrue(page.contains("  30: 1x SKULL_ITEM:3 \"§aDieser Spieler ist auf der Whitelist!\" (head of MHF_Question)"));
	}

	@Test
	public void playerPageShowsTheInfoAndTeleports() throws Exception {
		start(null);
		List<String> players = server.console("/scp open", "click 3");
		assertTrue(players.contains("  1: 1x SKULL_ITEM:3 \"§8Bob\" (head of Bob)"));
		Player bob = Bukkit.getPlayer("Bob");
		// The seventh printed line is the info item carrying every field, so each field is checked
		// with contains.
		String infos = server.console("click 1").get(6);
		// X is 16.0 because join places the n-th new player at 16 * n, and Bob joined second with
		// n = 1.
		for (String line : new String[] { "§3UUID: §6" + bob.getUniqueId(), "§3Online: §6§aJA", "§3OP: §6§cNein",
				"§3IP: §6" + bob.getAddress().getAddress(), "§3Whitelist: §6§cNein", "§3Gamemode: §6SURVIVAL",
				"§3Fly: §6false", "§3Leben/Hunger§3: §620.0 / 20", "§3XP: 0", " §7- §3Welt/world: §6world", " §7- §3X: §616.0" }) {
			assertTrue(line, infos.contains(line));
		}
		// Player page slot 5 opens the teleport page titled with the target's name, where slot 0
		// teleports.
		assertEquals("[Admin] opens \"§8Bob\"", server.console("click 5").get(0));
		assertEquals(Arrays.asList(admin("§aDu hast dich teleportiert!")), server.console("click 0"));
		// assertSame shows that Admin now holds the very Location object Bob has.
		assertSame(bob.getLocation(), Bukkit.getPlayer("Admin").getLocation());
		assertTrue(server.console("click 8").contains("[Admin] opens \"§aSpieler\""));
	}

	@Test
	public void gameModePageSetsAndMarksTheMode() throws Exception {
		start(null);
		Player bob = Bukkit.getPlayer("Bob");
		// Player page slot 3 opens the game modes in slots 28, 30, 32 and 34; the current mode's
		// item carries durability 1 as its mark.
		assertTrue(server.console("/scp open", "click 3", "click 1", "click 3").contains("  28: 1x DIAMOND_PICKAXE \"§2Überlebensmodus\" {DURABILITY=1}"));
		assertTrue(server.console("click 30").contains("  30: 1x GRASS \"§aKreativmodus\" {DURABILITY=1}"));
		assertEquals(GameMode.CREATIVE, bob.getGameMode());
		server.console("click 32");
		assertEquals(GameMode.ADVENTURE, bob.getGameMode());
		server.console("click 34");
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		server.console("click 28");
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		// the page's own Gamemode tab is no creative button
		server.console("click 3");
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		assertTrue(server.console("click 8").contains("[Admin] opens \"§aSpieler\""));
	}

	@Test
	public void kickAndBanByReasonOrDoubleClick() throws Exception {
		start(null);
		Player bob = Bukkit.getPlayer("Bob");
		// Player page slot 1 arms a kick reason and slot 2 a ban reason; a double click on either
		// acts at once with a fixed text.
		assertTrue(server.console("/scp open", "click 3", "click 1", "click 1").contains(admin("§cSchreibe einen Grund")));
		assertEquals(Arrays.asList("[Bob] kicked: Tschüss"), server.console("Tschüss"));
		assertFalse(bob.isOnline());
		server.console("join Bob", "as Admin", "/scp open", "click 3", "click 1");
		assertEquals(Arrays.asList("[Bob] kicked: The Ban hammer has spoken!"), server.console("click 1 double"));
		server.console("join Bob", "as Admin", "/scp open", "click 3", "click 1", "click 2");
		assertEquals(Arrays.asList("[Bob] kicked: Bann"), server.console("Bann"));
		// A ban by reason also keeps Bob from joining again.
		assertEquals(Arrays.asList("Bob can't join: You are banned from this server!"), server.console("join Bob"));
		server.console("join Carl", "as Admin", "/scp open", "click 3", "click 1");
		// A double click on slot 2 bans Carl with the plugin's own text and confirms it to Admin.
		assertEquals(Arrays.asList(admin("§cDu hast den Spieler gebannt!"), "[Carl] kicked: " + PREFIX + "§cYou were banned from this server!"),
				server.console("click 2 double"));
		assertEquals(Arrays.asList("Carl can't join: You are banned from this server!"), server.console("join Carl"));
	}

	@Test
	public void clicksOutsideThePanelOrOnItemsWithoutMetaChangeNothing() throws Exception {
		start(null);
		Player admin = Bukkit.getPlayer("Admin");
		// With no panel open, a click goes to Admin's own inventory, where the click is not
		// cancelled and the server takes the ingot.
		assertEquals("[Admin] takes 1x GOLD_INGOT \"§eServerControlPanel §7| §e[SCP]\"", server.console("click 8").get(0));
		server.console("/scp open");
		Inventory panel = admin.getOpenInventory();
		// A hand-built click with a PAPER item that has no meta: the plugin still cancels it but
		// does not act, so the panel stays open.
		InventoryClickEvent click = new InventoryClickEvent(admin, panel, new ItemStack(Material.PAPER, 1, (short) 0), ClickType.LEFT);
		assertTrue(server.getPluginManager().callEvent(click).isCancelled());
		assertSame(panel, admin.getOpenInventory());
		// Ordinary clicks in the panel are cancelled too, so the server never takes an item out of
		// it.
		assertFalse(server.console("click 1").toString().contains("takes"));
		assertEquals(Material.PAPER, panel.getItem(1).getType());
	}

	@Test
	public void anOfflineTargetIsNotOnline() throws Exception {
		start(null);
		List<String> notOnline = Arrays.asList(admin("§cDieser Spieler ist nicht online!"));
		// Bob is kicked first, so the actions on his page that follow face an offline target.
		server.console("/scp open", "click 3", "click 1", "click 1 double");
		assertEquals(notOnline, server.console("click 0"));
		assertEquals(notOnline, server.console("click 2 double"));
		server.console("click 1");
		// A kick reason sent by chat for an offline target gets the same not-online reply.
		assertEquals(notOnline, server.console("Grund"));
	}
}
