/*
 * Adds default texts under "message." to the shared config and saves it to the config file.
 * copyDefaults writes missing keys and keeps values already there.
 */
package de.prinonex.spigot.cc.utils;

import de.prinonex.spigot.cc.main;

import java.io.IOException;

public class FileManager extends main{

	public static void addDefaultsToConfig() {
		String e = "message.";
		cfg.addDefault(e+"prefix", "&7[&6Custom&dCMD&7] ");
		cfg.addDefault(e+"noperm", "&cDas darfst du nicht!");
		cfg.addDefault(e+"sucess.reload", "&aPlugin neugeladen!");
		
		
		
		
		
		cfg.options().copyDefaults(true);
        try {
            // A failed save only prints the stack trace, and the defaults still apply in memory.
            cfg.save(config);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        
	}

	
	
}
