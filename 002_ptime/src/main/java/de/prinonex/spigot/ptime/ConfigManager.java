/*
 * Registers default settings and German message texts on the inherited configuration and saves
 * them to the file, then loads the prefix, permission node and two messages into static fields,
 * converting '&' colour codes. Calling addDefaults before load gives each key read in load a
 * value.
 */
package de.prinonex.spigot.ptime;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

public class ConfigManager extends main {

    /**
     * Colour-translated text with %prefix% already filled in.
     */
    public static String noPerms;
	
    /**
     * Read raw, without colour translation.
     */
    public static String perms;
    
    public static String functionNotOn;
    		
    
    public static void addDefaults() {
    	cfg.addDefault("system.prefix", "&7[&6CustomTime&7] ");
    	cfg.addDefault("system.permissions", "server.playertime");
    	cfg.addDefault("system.enable.time", true);
    	cfg.addDefault("system.enable.weather", true);
    	
    	cfg.addDefault("msg.noPerms", "%prefix%&cDas darfst du nicht!");
    	
    	cfg.addDefault("msg.sucess.time", "%prefix%&aDu hast deine Uhrzeit auf&6 %time% &7gesetzt!");
    	cfg.addDefault("msg.sucess.weather", "%prefix%&aDu hast dein Wetter auf %weather% &7gesetzt!");
    	
    	cfg.addDefault("msg.sucess.resetTime", "%prefix%&7Du hast deine Uhrzeit auf die Uhrzeit des Servers gesetzt!");
    	cfg.addDefault("msg.sucess.resetWeather", "%prefix%&7Du hast dein Wetter auf das Wetter des Servers gesetzt!");
    	
    	cfg.addDefault("msg.wrongUsage.time.set", "%prefix%&cBitte mache &e/ptime <Zeit>");
    	cfg.addDefault("msg.wrongUsage.weather.set", "%prefix%&cBitte mache &e/pweather <Wetter>");
    	
    	cfg.addDefault("msg.wrongUsage.time.reset", "%prefix%&cBitte mache &e/ptime reset");
    	cfg.addDefault("msg.wrongUsage.weather.reset", "%prefix%&cBitte mache &e/pweather reset");
    	
    	cfg.addDefault("msg.functionDisabled", "%prefix%&cDiese Funktion wurde von einem Administrator deaktiviert!");
    	
    	
    	// Makes the save below write defaults for keys missing from the file.
    	cfg.options().copyDefaults(true);
    	try {
			cfg.save(config);
		} catch (IOException e) {
			// A failed save is only printed; in-memory defaults remain usable.
			e.printStackTrace();
		}
    }
    
    public static void load() {
    	// Translated first because the messages below embed it.
    	prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("system.prefix"));
        noPerms =  ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.noPerms").replaceAll("%prefix%", prefix));
        perms = cfg.getString("system.permissions");
        functionNotOn = ChatColor.translateAlternateColorCodes('&', cfg.getString("msg.functionDisabled").replaceAll("%prefix%", prefix));
        
    }
}
