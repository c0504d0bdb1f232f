/*
 * Runs the PlayerTime plugin through scripted console lines and checks its replies, the config it
 * writes, and each player's own time and weather as read back through the Player API. start resets
 * the config file, boots a server and joins an op Admin and a plain Guest; console returns only
 * the output of the lines just passed. The to helper builds expected replies with the default
 * prefix, so every check that uses it assumes a config without a custom system.prefix.
 */
package de.prinonex.spigot.ptime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.WeatherType;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

// PlayerTime on the stand-in server: plugin.yml -> main.onEnable -> onCommand
public class PlayerTimeTest {

	private static final File CONFIG = new File("plugins/PlayerTime", "config.yml");
	/**
	 * This is the translated default prefix, and to() builds every expected reply with it.
	 */
	private static final String PREFIX = "§7[§6CustomTime§7] ";

	private Server server;

	/**
	 * Deleting first and writing only a given config means null tests a bare first start.
	 */
	private void start(String config) throws Exception {
		CONFIG.delete();
		if (config != null) {
			CONFIG.getParentFile().mkdirs();
			Files.write(CONFIG.toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		server = Server.start();
		server.console("join Admin op", "join Guest");
	}

	/**
	 * Wraps a reply as the single line who receives, so any reply of more than one line fails
	 * these equality checks.
	 */
	private static List<String> to(String who, String message) {
		return Collections.singletonList("[" + who + "] " + PREFIX + message);
	}

	@Test
	public void enableWritesEveryDefaultAndLoadsThePrefix() throws Exception {
		start(null);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		assertEquals("&7[&6CustomTime&7] ", cfg.getString("system.prefix"));
		assertEquals("server.playertime", cfg.getString("system.permissions"));
		// get is used rather than getBoolean, so the defaults must be stored as real booleans and
		// a string "true" would fail.
		assertEquals(true, cfg.get("system.enable.time"));
		assertEquals(true, cfg.get("system.enable.weather"));
		// Each message default is checked only for a leading '%', not for its text.
		for (String key : new String[] { "noPerms", "sucess.time", "sucess.weather", "sucess.resetTime", "sucess.resetWeather",
				"wrongUsage.time.set", "wrongUsage.weather.set", "wrongUsage.time.reset", "wrongUsage.weather.reset",
				"functionDisabled" }) {
			// key is passed as the assertion message, so a failure names the entry.
			assertEquals(key, '%', cfg.getString("msg." + key).charAt(0));
		}
		// A second start with only a prefix shows the loaded value replacing the default; get(2)
		// is the third info line, the version.
		start("system:\n  prefix: '&e[PT] '\n");
		assertEquals("[Admin] §e[PT] §3Version: §e1.0", server.console("as Admin", "/playertime").get(2));
	}

	@Test
	public void playertimeShowsTheInfo() throws Exception {
		start(null);
		// /playertime needs no permission, so Guest gets all five info lines.
		assertEquals(Arrays.asList("[Guest] §7===============================================",
				"[Guest] " + PREFIX + "§3Plugin von §3Max Beispiel", "[Guest] " + PREFIX + "§3Version: §e1.0",
				"[Guest] " + PREFIX + "§3Support: §ehttp://www.support.example/ticket/",
				"[Guest] §7==============================================="), server.console("as Guest", "/playertime"));
	}

	@Test
	public void ptimeSetsAndResetsTheOwnTime() throws Exception {
		start(null);
		Player admin = Bukkit.getPlayer("Admin");
		// day and night map to 1000 and 13000, and a plain number is taken as the tick value
		// itself, as the 6000 step shows.
		assertEquals(to("Admin", "§aDu hast deine Uhrzeit auf§6 1000 §7gesetzt!"), server.console("as Admin", "/ptime day"));
		// getPlayerTime is compared as a Long, because null means the player has no own time;
		// reset brings it back to null.
		assertEquals(Long.valueOf(1000), admin.getPlayerTime());
		// No "as" is needed, because Admin stays the actor from the previous call.
		assertEquals(to("Admin", "§aDu hast deine Uhrzeit auf§6 13000 §7gesetzt!"), server.console("/ptime night"));
		assertEquals(Long.valueOf(13000), admin.getPlayerTime());
		assertEquals(to("Admin", "§aDu hast deine Uhrzeit auf§6 6000 §7gesetzt!"), server.console("/ptime 6000"));
		assertEquals(Long.valueOf(6000), admin.getPlayerTime());
		assertEquals(to("Admin", "§7Du hast deine Uhrzeit auf die Uhrzeit des Servers gesetzt!"), server.console("/ptime reset"));
		assertNull(admin.getPlayerTime());
	}

	@Test
	public void pweatherSetsAndResetsTheOwnWeather() throws Exception {
		start(null);
		Player admin = Bukkit.getPlayer("Admin");
		// clear is reported as Sonnig and gives CLEAR, and rain gives DOWNFALL.
		assertEquals(to("Admin", "§aDu hast dein Wetter auf Sonnig §7gesetzt!"), server.console("as Admin", "/pweather clear"));
		assertEquals(WeatherType.CLEAR, admin.getPlayerWeather());
		assertEquals(to("Admin", "§aDu hast dein Wetter auf Regen §7gesetzt!"), server.console("/pweather rain"));
		assertEquals(WeatherType.DOWNFALL, admin.getPlayerWeather());
		// sun is a second word for clear; only its effect is checked, not its reply.
		server.console("/pweather sun");
		assertEquals(WeatherType.CLEAR, admin.getPlayerWeather());
		assertEquals(to("Admin", "§7Du hast dein Wetter auf das Wetter des Servers gesetzt!"), server.console("/pweather reset"));
		assertNull(admin.getPlayerWeather());
	}

	@Test
	public void wrongUsageChangesNothing() throws Exception {
		start(null);
		// Known values are set first, so the later checks prove that the wrong usages left them
		// alone.
		server.console("as Admin", "/ptime day", "/pweather rain");
		// A missing argument and an unknown word both give the same usage line.
		for (String line : new String[] { "/ptime", "/ptime mittag" }) {
			assertEquals(to("Admin", "§cBitte mache §e/ptime <Zeit>"), server.console(line));
		}
		for (String line : new String[] { "/pweather", "/pweather schnee" }) {
			assertEquals(to("Admin", "§cBitte mache §e/pweather <Wetter>"), server.console(line));
		}
		assertEquals(Long.valueOf(1000), Bukkit.getPlayer("Admin").getPlayerTime());
		assertEquals(WeatherType.DOWNFALL, Bukkit.getPlayer("Admin").getPlayerWeather());
	}

	@Test
	public void withoutThePermissionNothingChanges() throws Exception {
		start(null);
		// Guest holds no permission and gets noPerms for both commands, and neither value leaves
		// null.
		assertEquals(to("Guest", "§cDas darfst du nicht!"), server.console("as Guest", "/ptime day"));
		assertEquals(to("Guest", "§cDas darfst du nicht!"), server.console("/pweather rain"));
		assertNull(Bukkit.getPlayer("Guest").getPlayerTime());
		assertNull(Bukkit.getPlayer("Guest").getPlayerWeather());
	}

	@Test
	public void aFunctionDisabledInTheFileIsRefused() throws Exception {
		// Only time is disabled, and weather keeps its default true, so /pweather still works in
		// the same run.
		start("system:\n  enable:\n    time: false\n");
		assertEquals(to("Admin", "§cDiese Funktion wurde von einem Administrator deaktiviert!"), server.console("as Admin", "/ptime day"));
		assertNull(Bukkit.getPlayer("Admin").getPlayerTime());
		server.console("/pweather rain");
		assertEquals(WeatherType.DOWNFALL, Bukkit.getPlayer("Admin").getPlayerWeather());
		// The second start also replaces the server, so Admin's weather is null again before the
		// refused call.
		start("system:\n  enable:\n    weather: false\n");
		assertEquals(to("Admin", "§cDiese Funktion wurde von einem Administrator deaktiviert!"), server.console("as Admin", "/pweather rain"));
		assertNull(Bukkit.getPlayer("Admin").getPlayerWeather());
	}
}
