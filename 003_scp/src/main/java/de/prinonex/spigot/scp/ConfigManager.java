package de.prinonex.spigot.scp;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

/*
	The ConfigManager
		Like the name says, it manages the Config File
 */

public class ConfigManager extends main {

	public ConfigManager() {
	}

	public static void addDefaults() {
		ConfigManager.cfg.addDefault("server.prefix", "&7[&6ServerControlPanel&7] ");
		ConfigManager.cfg.addDefault("server.permissions", "server.scp");
		ConfigManager.cfg.addDefault("server.language", "de");
		ConfigManager.cfg.addDefault("motd.1", "§b§lThis server is using the System");
		ConfigManager.cfg.addDefault("motd.2", "§b§lfrom §e§lNORDWIND");
		ConfigManager.cfg.addDefault("maxplayer", Integer.valueOf(20));
		ConfigManager.cfg.addDefault("server.itemOnJoin", Boolean.valueOf(true));
		ConfigManager.cfg.options().copyDefaults(true);

		try {
			ConfigManager.cfg.save(ConfigManager.config);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void load() {
		ConfigManager.prefix = ChatColor
				.translateAlternateColorCodes('&', ConfigManager.cfg.getString("server.prefix"));
		if (ConfigManager.cfg.getString("server.language").equalsIgnoreCase("de")) {
			lang = Language.de_DE;
			System.out.println("[ServerControlPanel] Erfolgreich auf die Deutsche Sprache gesprungen!");
		} else if (ConfigManager.cfg.getString("server.language").equalsIgnoreCase("en")) {
			lang = Language.en_EN;
			System.out.println("[ServerControlPanel] Successful changed Language to English!");
		} else {
			lang = Language.de_DE;
			main.instance.getServer().getConsoleSender()
					.sendMessage("[ServerControlPanel] " + ChatColor.RED + "Language "
							+ ConfigManager.cfg.getString("server.language") + " not found! Switching to German!");
			main.instance.getServer().getConsoleSender()
					.sendMessage("[ServerControlPanel] " + ChatColor.RED + "List of all Languages:");
			System.err.println("- de");
			System.err.println("- en");
		}

		max = ConfigManager.cfg.getInt("maxplayer");
		motd1 = ConfigManager.cfg.getString("motd.1");
		motd2 = ConfigManager.cfg.getString("motd.2");
	}

}
