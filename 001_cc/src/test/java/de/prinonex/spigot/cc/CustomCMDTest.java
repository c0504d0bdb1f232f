/*
 * Drives the CustomCMD plugin end to end through Server.start and scripted console lines, checking
 * the chat lines it sends and the config.yml it leaves on disk. Each test calls start, which
 * resets the config file, boots a fresh server that enables the plugin, and joins an op Admin and
 * a plain Guest. Server.console returns only what was printed since its previous call, so each
 * assertion sees just the output of the lines it passed. The actor chosen by "as NAME" carries
 * over into later console calls on the same server.
 */
package de.prinonex.spigot.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import de.prinonex.spigot.cc.utils.CommandInfo;
import de.prinonex.spigot.cc.utils.message;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

// CustomCMD on the stand-in server: plugin.yml -> main.onEnable -> CommandPreProcess and onCommand
public class CustomCMDTest {

	/**
	 * A relative path, so it resolves against the working directory; this is the file the plugin
	 * writes its defaults to and reads again on reload.
	 */
	private static final File CONFIG = new File("plugins/CustomCMD", "config.yml");
	/**
	 * The prefix, already translated from '&' to '§' codes, that the plugin shows when no config
	 * file exists at start.
	 */
	private static final String PREFIX = "§7[§6Custom§dCMD§7] ";
	/**
	 * Two entries: hello of type command sends its messages lines, and info of type alias runs
	 * /customcmd. Each needs its own permission, which Admin holds as op and Guest lacks.
	 */
	private static final String COMMANDS = "commands:\n"
			+ "  hello:\n    cmd: hello\n    type: command\n    permission: customcmd.hello\n    messages:\n    - '&aHallo'\n    - '&7Welt'\n"
			+ "  info:\n    cmd: info\n    type: alias\n    permission: customcmd.info\n    alias: customcmd\n";

	private Server server;

	/**
	 * With null no file is written, so the plugin starts from its defaults only; deleting first
	 * keeps an earlier test's file from leaking in.
	 */
	private void start(String config) throws Exception {
		CONFIG.delete();
		if (config != null) {
			write(config);
		}
		server = Server.start();
		// The console keeps typing until a test sends "as NAME", because a new server always
		// starts with the console as actor.
		server.console("join Admin op", "join Guest");
	}

	/**
	 * A file written after start takes effect only once the plugin reloads, as
	 * reloadReadsTheFileAgainWithThePermissionOnly shows.
	 */
	private void write(String config) throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), config.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Builds the five info lines as received by who; prefix must already be in its translated '§'
	 * form.
	 */
	private static List<String> info(String who, String prefix) {
		return Arrays.asList("[" + who + "] §b============================================",
				"[" + who + "] " + prefix + "§3CustomCMD Plugin by §6examplemaker!", "[" + who + "] " + prefix + "§3Version: §61.0",
				"[" + who + "] " + prefix + "§3Author: §6examplemaker", "[" + who + "] §b===========================================");
	}

	@Test
	public void enableWritesTheMissingDefaultsAndLoadsThePrefix() throws Exception {
		// Only the prefix is given, so enabling must add the missing keys and keep this one
		// unchanged.
		start("message:\n  prefix: '&6[CC] '\n");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		assertEquals("&6[CC] ", cfg.getString("message.prefix"));
		assertEquals("&cDas darfst du nicht!", cfg.getString("message.noperm"));
		assertEquals("&aPlugin neugeladen!", cfg.getString("message.sucess.reload"));
		// The file's "&6[CC] " shows up as "§6[CC] " in the info lines, which proves the prefix
		// was loaded and translated.
		assertEquals(info("Admin", "§6[CC] "), server.console("as Admin", "/customcmd"));
	}

	@Test
	public void customcmdWithNoneOrTwoArgumentsShowsTheInfo() throws Exception {
		start(null);
		assertEquals(info("Admin", PREFIX), server.console("as Admin", "/customcmd"));
		// There is no "as" here, because Admin is still the actor from the previous call; two
		// arguments that are not reload still give the info.
		assertEquals(info("Admin", PREFIX), server.console("/customcmd a b"));
	}

	@Test
	public void reloadReadsTheFileAgainWithThePermissionOnly() throws Exception {
		start(null);
		write("message:\n  prefix: '&6[Neu] '\n  noperm: '&cNein'\n  sucess:\n    reload: '&aNeu geladen'\n" + COMMANDS);
		// Guest is refused with the prefix and noperm text loaded at start, so the new file has
		// not been read yet.
		assertEquals(Arrays.asList("[Guest] " + PREFIX + "§cDas darfst du nicht!"), server.console("as Guest", "/customcmd reload"));
		// After Admin's reload the new prefix and reload text apply, and the new commands section
		// works at once for /hello.
		assertEquals(Arrays.asList("[Admin] §6[Neu] §aNeu geladen"), server.console("as Admin", "/customcmd reload"));
		assertEquals(Arrays.asList("[Admin] §aHallo", "[Admin] §7Welt"), server.console("/hello"));
	}

	@Test
	public void messageCommandSendsItsLinesWithThePermissionAndGoesNoFurther() throws Exception {
		start(COMMANDS);
		assertEquals(Arrays.asList("[Admin] §aHallo", "[Admin] §7Welt"), server.console("as Admin", "/hello"));
		// hello is in no plugin.yml, so an uncancelled line would add the server's unknown-command
		// reply; the exact lists prove the plugin stops the command itself.
		assertEquals(Arrays.asList("[Guest] " + PREFIX + "§cDas darfst du nicht!"), server.console("as Guest", "/hello"));
	}

	@Test
	public void aliasCommandRunsItsAliasWithThePermission() throws Exception {
		start(COMMANDS);
		// info is an alias of customcmd, so Admin gets the same lines as when typing /customcmd.
		assertEquals(info("Admin", PREFIX), server.console("as Admin", "/info"));
		assertEquals(Arrays.asList("[Guest] " + PREFIX + "§cDas darfst du nicht!"), server.console("as Guest", "/info"));
	}

	@Test
	public void otherCommandsPassThroughAndTheConsoleIsTurnedAway() throws Exception {
		start(COMMANDS);
		// spawn is neither configured nor named in a plugin.yml, so the server answers with its
		// own unknown-command line.
		assertEquals(Arrays.asList("[Admin] Unknown command. Type \"/help\" for help."), server.console("as Admin", "/spawn"));
		// The console's line goes straight to dispatchCommand and skips the preprocess event, and
		// the plugin refuses any sender that is not a player.
		assertEquals(Arrays.asList("[console] " + PREFIX + "§cDiesen Befehl können nur Spieler ausführen!"),
				server.console("as console", "/customcmd"));
	}

	@Test
	public void commandInfoAnswersNothingForANameThatIsNotConfigured() {
		// An unknown name gives false or null rather than throwing.
		assertFalse(CommandInfo.isCommand("unbekannt"));
		assertNull(CommandInfo.getCmdType("unbekannt"));
		assertNull(CommandInfo.getPermission("unbekannt"));
		assertNull(CommandInfo.getAlias("unbekannt"));
		assertNull(CommandInfo.getMessages("unbekannt"));
	}

	@Test
	public void aMissingMessageKeyIsNamedInsteadOfSent() {
		// getMsg names the missing key in the returned text, so a missing entry shows up in chat
		// instead of as null.
		assertEquals("Error! Message with prefix \"fehlt\" isn't in the config!", message.getMsg("fehlt"));
	}
}
