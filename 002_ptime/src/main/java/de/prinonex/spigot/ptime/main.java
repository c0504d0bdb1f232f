/*
 * Handles three player commands: playertime prints plugin info, ptime sets, fixes or resets the
 * caller's own client time, and pweather sets or resets the caller's own weather. Message
 * templates and feature flags come from the static cfg, while ConfigManager supplies the
 * permission node and the fixed denial texts. Each ptime and pweather request passes a permission
 * check, then its system.enable flag, then an exact one-argument check before anything changes.
 * Templates get %prefix% and other placeholders filled in, then &-codes turned into colours.
 */
package de.prinonex.spigot.ptime;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.WeatherType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	/**
	 * Empty, so every %prefix% placeholder and prefixed info line gets no leading text.
	 */
	public static String prefix = "";
	public static File config = new File("plugins/PlayerTime", "config.yml");
	/**
	 * Loaded from plugins/PlayerTime/config.yml when the class is first initialised, which happens
	 * before onEnable runs.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
	
	public void onEnable() {
		System.out.println("[PlayerTime] Lade das Plugin...");
		System.out.println("[PlayerTime] Lade die Konfiguration...");
		ConfigManager.addDefaults();
		ConfigManager.load();
		System.out.println("[PlayerTime] Konfiguration geladen!");
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(label.equalsIgnoreCase("playertime")) {
				p.sendMessage("§7===============================================");
				p.sendMessage(prefix + "§3Plugin von §3Max Beispiel");
				p.sendMessage(prefix + "§3Version: §e" + this.getDescription().getVersion());
				p.sendMessage(prefix + "§3Support: §ehttp://www.support.example/ticket/");
				p.sendMessage("§7===============================================");
			}
			if(label.equalsIgnoreCase("ptime")) {
				if(p.hasPermission(ConfigManager.perms)) {
					// getBoolean returns false for a missing key, so time control stays off unless
					// the config enables it.
					if(cfg.getBoolean("system.enable.time") == true) {
						if(args.length == 1) {
							if(args[0].equalsIgnoreCase("reset")) {
								p.resetPlayerTime();
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.sucess.resetTime").replaceAll("%prefix%", prefix)));
								
							}else if(args[0].equalsIgnoreCase("day")) {
								// With relative set to false, the player's time stays fixed at
								// this tick instead of advancing with the world; day uses 1000 and
								// night uses 13000.
								p.setPlayerTime(1000L, false);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.sucess.time").replaceAll("%prefix%", prefix).replaceAll("%time%", "1000")));
							}else if(args[0].equalsIgnoreCase("night")) {
								p.setPlayerTime(13000L, false);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.sucess.time").replaceAll("%prefix%", prefix).replaceAll("%time%", "13000")));
							}else {
								
								// -1 doubles as the failure marker: "abc" throws, i becomes -1,
								// and the usage message is sent. A literal "-1" is rejected the
								// same way, while "6000" or any other negative is applied as
								// given.
								int i = -1;
								  
							        try {
							            i = Integer.parseInt(args[0]);
							        }
							        catch (NumberFormatException ex) {
							            i = -1;
							        }

							        if(i != -1) {
							        	p.setPlayerTime(i, false);
							        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.sucess.time").replaceAll("%prefix%", prefix).replaceAll("%time%", String.valueOf(i))));
							        }else {
							        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.wrongUsage.time.set").replaceAll("%prefix%", prefix)));
							        }
								
								
								
								}
						}else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.wrongUsage.time.set").replaceAll("%prefix%", prefix)));
						}
					}else {
						p.sendMessage(ConfigManager.functionNotOn);
					}
				}else {
					p.sendMessage(ConfigManager.noPerms);
				}
			}
			if(label.equalsIgnoreCase("pweather")) {
				if(p.hasPermission(ConfigManager.perms)) {
					if(cfg.getBoolean("system.enable.weather") == true) {
						if(args.length == 1) {
							if(args[0].equalsIgnoreCase("reset")) {
								p.resetPlayerWeather();
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.sucess.resetWeather").replaceAll("%prefix%", prefix)));
								
							}else if(args[0].equalsIgnoreCase("clear") || args[0].equalsIgnoreCase("sun")) {
								// Both "clear" and "sun" map to CLEAR, and %weather% is filled
								// with the fixed label "Sonnig".
								p.setPlayerWeather(WeatherType.CLEAR);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.sucess.weather").replaceAll("%prefix%", prefix).replaceAll("%weather%", "Sonnig")));
							}else if(args[0].equalsIgnoreCase("rain")) {
								p.setPlayerWeather(WeatherType.DOWNFALL);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.sucess.weather").replaceAll("%prefix%", prefix).replaceAll("%weather%", "Regen")));
							}else {
								// An unknown weather word fills %weather% with "Fehler", whereas a
								// wrong argument count below leaves %weather% unreplaced.
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.wrongUsage.weather.set").replaceAll("%prefix%", prefix).replaceAll("%weather%", "Fehler")));
							}
						}else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.wrongUsage.weather.set").replaceAll("%prefix%", prefix)));
						}
					}else {
						p.sendMessage(ConfigManager.functionNotOn);
					}
				}else {
					p.sendMessage(ConfigManager.noPerms);
				}
			}
		}
		
		
		// Returns true even for non-player senders, which get no reply, so Bukkit never prints the
		// command's usage text.
		return true;
	}
	
	
	

}
