// Stand-in for the Bukkit server API (no registry here serves it): the Minecraft server and its console.
// It loads each plugin whose plugin.yml is on the classpath and enables it, then takes console lines:
//   join NAME [op]        a player joins (an op has every permission)
//   as NAME | as console  who types the next lines
//   /COMMAND ARGS         a command          any other line   chat
//   click SLOT [double]   a click in the open inventory, else in the player's own
//   use SLOT              hold that slot and right-click
//   ping                  the server list entry          status   world and players
//   quit                  stop (so does the end of input)
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	// loads a plugin's own classes afresh, as a server loads each plugin jar in a loader of its own
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL root) {
			super(new URL[] { root }, Server.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException notThePlugins) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}

	// everyone who has joined, online or not, by lower-case name
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<OfflinePlayer> whitelisted = new LinkedHashSet<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		@Override
		public String getName() {
			return "console";
		}
	};
	private boolean whitelist;
	private CommandSender actor = console;
	private List<String> printed = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
	}

	public static Server start() throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		Enumeration<URL> found = Server.class.getClassLoader().getResources("plugin.yml");
		while (found.hasMoreElements()) {
			URL yml = found.nextElement();
			PluginDescriptionFile description;
			try (InputStream in = yml.openStream()) {
				description = new PluginDescriptionFile(in);
			}
			ClassLoader loader = new PluginClassLoader(new URL(yml, "."));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(server, description);
			for (String command : description.getCommands()) {
				server.commands.put(command.toLowerCase(), plugin);
			}
			server.print("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
			plugin.onEnable();
		}
		return server;
	}

	// runs each console line, then the tasks that it left waiting; gives back what was printed since the last call
	public List<String> console(String... lines) {
		for (String line : lines) {
			run(line);
			scheduler.runWaitingTasks();
		}
		List<String> since = printed;
		printed = new ArrayList<>();
		return since;
	}

	private void run(String line) {
		String[] words = line.trim().split(" +");
		Player player = actor instanceof Player ? (Player) actor : null;
		if (words[0].isEmpty()) {
			// an empty line does nothing
		} else if (words[0].equals("join")) {
			join(words[1], words.length > 2 && words[2].equals("op"));
		} else if (words[0].equals("as")) {
			actor = words[1].equals("console") ? console : players.get(words[1].toLowerCase());
			if (actor == null) {
				actor = console;
				print("no player " + words[1] + " has joined; the console types");
			}
		} else if (words[0].equals("ping")) {
			ServerListPingEvent ping = pluginManager.callEvent(new ServerListPingEvent("A Minecraft Server", 20));
			for (String motd : ping.getMotd().split("\n")) {
				print("MOTD: " + motd);
			}
			print("max players: " + ping.getMaxPlayers() + ", online: " + getOnlinePlayers().size());
		} else if (words[0].equals("status")) {
			print("world: time " + world.getTime() + ", storm " + world.hasStorm() + ", thunder " + world.isThundering()
					+ ", whitelist " + (whitelist ? "on" : "off"));
			for (Player each : players.values()) {
				print(each.toString());
			}
		} else if (player == null) {
			if (line.startsWith("/")) {
				dispatchCommand(console, line.trim().substring(1));
			} else {
				print("the console can't " + words[0] + ": type as NAME first");
			}
		} else if (!player.isOnline()) {
			print(player.getName() + " is not online");
		} else if (line.startsWith("/")) {
			PlayerCommandPreprocessEvent typed = pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, line.trim()));
			if (!typed.isCancelled()) {
				dispatchCommand(player, typed.getMessage().substring(1));
			}
		} else if (words[0].equals("click")) {
			Inventory top = player.getOpenInventory();
			int slot = Integer.parseInt(words[1]);
			ItemStack item = top.getItem(slot);
			ClickType type = words.length > 2 && words[2].equals("double") ? ClickType.DOUBLE_CLICK : ClickType.LEFT;
			if (!pluginManager.callEvent(new InventoryClickEvent(player, top, item, type)).isCancelled() && item != null) {
				top.setItem(slot, null);
				print("[" + player.getName() + "] takes " + item);
			}
		} else if (words[0].equals("use")) {
			player.setHeldSlot(Integer.parseInt(words[1]));
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		} else if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player, line)).isCancelled()) {
			print("<" + player.getName() + "> " + line);
		}
	}

	private void join(String name, boolean op) {
		Player player = players.get(name.toLowerCase());
		if (player == null) {
			player = new Player(this, name, new Location(16 * players.size(), 64, 0));
			players.put(name.toLowerCase(), player);
		}
		player.setOp(op);
		if (player.isBanned()) {
			print(name + " can't join: You are banned from this server!");
		} else if (whitelist && !whitelisted.contains(player)) {
			print(name + " can't join: You are not white-listed on this server!");
		} else {
			player.setOnline(true);
			print(name + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
	}

	// a command named in a plugin.yml goes to that plugin's onCommand
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		// A false from onCommand shows nothing here; Bukkit would send the plugin.yml usage text,
		// if any.
		return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void print(String line) {
		printed.add(line);
		System.out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld() {
		return world;
	}

	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (Player each : players.values()) {
			if (each.isOnline()) {
				online.add(each);
			}
		}
		return online;
	}

	public Player getPlayer(String name) {
		// Only a whole name, case aside, matches here; Bukkit also accepts the start of an online
		// player's name.
		Player player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	// everyone who has joined, online or not; null for a name never seen
	public OfflinePlayer getOfflinePlayer(String name) {
		// Bukkit instead always gives an OfflinePlayer, making one for a name never seen.
		return players.get(name.toLowerCase());
	}

	public Set<OfflinePlayer> getWhitelistedPlayers() {
		return whitelisted;
	}

	public boolean hasWhitelist() {
		return whitelist;
	}

	public void setWhitelist(boolean value) {
		whitelist = value;
	}

	// the stand-in keeps the whitelist in memory only: there is no file to read again
	public void reloadWhitelist() {
	}
}
