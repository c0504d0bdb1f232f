/*
 * Registers default settings, writes them to the config file, then reads them into shared static
 * fields: the chat prefix, the language, the max player count and two MoTD lines. addDefaults
 * should run before load, so that every key load reads has a value.
 */
package de.prinonex.spigot.scp;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

/*
	The ConfigManager
		Like the name says, it manages the Config File
 */

public class ConfigManager extends main {

	public static void addDefaults() {
		cfg.addDefault("server.prefix", "&7[&6ServerControlPanel&7] ");
		cfg.addDefault("server.permissions", "server.scp");
		cfg.addDefault("server.language", "de");
		cfg.addDefault("motd.1", "§b§lThis server is using the System");
		cfg.addDefault("motd.2", "§b§lfrom §e§lNORDWIND");
		cfg.addDefault("maxplayer", 20);
		cfg.addDefault("server.itemOnJoin", true);
		// With copyDefaults on, the registered defaults are copied into the config for any key it
		// lacks, so the save below writes them to the file.
		cfg.options().copyDefaults(true);

		try {
			cfg.save(config);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void load() {
		// Converts '&' color codes to section-sign codes, so "&7[" becomes a gray "[".
		prefix = ChatColor
				.translateAlternateColorCodes('&', cfg.getString("server.prefix"));
		// The match ignores case, so "DE" also picks German; any code other than de or en falls
		// back to German and lists the two known codes.
		if (cfg.getString("server.language").equalsIgnoreCase("de")) {
			lang = Language.de_DE;
			System.out.println("[ServerControlPanel] Erfolgreich auf die Deutsche Sprache gesprungen!");
		} else if (cfg.getString("server.language").equalsIgnoreCase("en")) {
			lang = Language.en_EN;
			System.out.println("[ServerControlPanel] Successful changed Language to English!");
		} else {
			lang = Language.de_DE;
			main.instance.getServer().getConsoleSender()
					.sendMessage("[ServerControlPanel] " + ChatColor.RED + "Language "
							+ cfg.getString("server.language") + " not found! Switching to German!");
			main.instance.getServer().getConsoleSender()
					.sendMessage("[ServerControlPanel] " + ChatColor.RED + "List of all Languages:");
			System.err.println("- de");
			System.err.println("- en");
		}

		max = cfg.getInt("maxplayer");
		motd1 = cfg.getString("motd.1");
		motd2 = cfg.getString("motd.2");
	}

}
