/*
 * Plugin entry point that holds the shared state read by the other classes: the config file, its
 * parsed YAML, the instance and the message prefix. On enable it writes default messages into the
 * config before reading the prefix, so the prefix key exists by then, and then registers the
 * command listener. The customcmd command either reloads the YAML from disk, given permission, or
 * prints an info banner.
 */
package de.prinonex.spigot.cc;

import de.prinonex.spigot.cc.events.CommandPreProcess;
import de.prinonex.spigot.cc.utils.FileManager;
import de.prinonex.spigot.cc.utils.message;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	public static File config = new File("plugins/CustomCMD", "config.yml");
	/**
	 * Parsed when the class is initialized, before onEnable, and replaced on reload; CommandInfo
	 * reads this static field on each lookup, so it sees the reloaded file.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
	public static main instance;
	public static String prefix = "";
	
	public void onEnable() {
		instance = this;
		FileManager.addDefaultsToConfig();
		System.out.println("[CustomCMD] Lade das Plugin...");
		prefix = message.getMsg("prefix");
		registerEvents();
	}
	
	public void registerEvents() {
		new CommandPreProcess(this);
	}
	
	
	
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(label.equalsIgnoreCase("customcmd")) {
				// With exactly one argument, only "reload" does anything and any other word gets
				// no reply; zero or several arguments show the banner.
				if(args.length == 1) {
					
					if(args[0].equalsIgnoreCase("reload")) {
						if(p.hasPermission("customcmd.reload")) {
							
							cfg = null;
							// The prefix is read again after the new YAML is loaded, so an edited
							// prefix takes effect without a restart.
							cfg = YamlConfiguration.loadConfiguration(config);
							prefix = message.getMsg("prefix");
							p.sendMessage(prefix+message.getMsg("sucess.reload"));
							
							
						}else {
							
							p.sendMessage(prefix+message.getMsg("noperm"));
							
						}
					}

					
				}else {
					p.sendMessage("§b============================================");
					p.sendMessage(prefix + "§3CustomCMD Plugin by §6examplemaker!");
					p.sendMessage(prefix + "§3Version: §6"+getDescription().getVersion());
					p.sendMessage(prefix + "§3Author: §6examplemaker");
					p.sendMessage("§b===========================================");
					
				}
			}
		}else {
			// Non-player senders only get this refusal, and the method returns true in every case,
			// so Bukkit never prints the usage text.
			sender.sendMessage(prefix+"§cDiesen Befehl können nur Spieler ausführen!");
		}
		return true;
	}
	
}
