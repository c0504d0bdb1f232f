/*
 * Looks up the text stored under "message." plus the given key and turns its '&' codes into chat
 * colors.
 */
package de.prinonex.spigot.cc.utils;

import de.prinonex.spigot.cc.main;

import net.md_5.bungee.api.ChatColor;

public class message {

	public static String getMsg(String prefix) {
		try {
			return ChatColor.translateAlternateColorCodes('&', main.cfg.getString("message."+prefix));
		}catch(NullPointerException e) {
			// Any NullPointerException during lookup or translation returns this text naming the
			// key instead of throwing.
			return "Error! Message with prefix \""+prefix+"\" isn't in the config!";
		}
		
	}
	
}
