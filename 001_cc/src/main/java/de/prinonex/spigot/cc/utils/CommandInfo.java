/*
 * Static lookups into the config section "commands.<name>", where the name is the command text
 * without slashes. A name counts as a command only when its ".cmd" key exists, and every getter
 * checks this first and returns null otherwise.
 */
package de.prinonex.spigot.cc.utils;

import de.prinonex.spigot.cc.main;

import java.util.List;

public class CommandInfo {

	public static String getAlias(String command) {
		if(isCommand(command)) {
			if(getCmdType(command) == CommandType.ALIAS) {
				return main.cfg.getString("commands."+command+".alias");
			}
			return null;
		}
		return null;
	}
	
	
	public static CommandType getCmdType(String command) {

		if(isCommand(command)) {
			// type "command" sends messages, any other type is an alias
			if(main.cfg.getString("commands."+command+".type").equalsIgnoreCase("command")) {
				return CommandType.MESSAGE;
			}else {
				return CommandType.ALIAS;
			}
		}
		return null;
	}
	
	public static Boolean isCommand(String command) {
		// Only the presence of the ".cmd" key matters; its value is not read here.
		if(main.cfg.contains("commands."+command+".cmd")) {
			return true;
		}
		return false;
	}
	
	
	public static String getPermission(String command) {
		if(isCommand(command)) {
			return main.cfg.getString("commands."+command+".permission");
		}
		return null;
	}


	public static List<String> getMessages(String command) {
		if(isCommand(command)) {
			try {
				// Bukkit returns an empty list for a missing key, so a message command without a
				// messages entry sends nothing.
				return main.cfg.getStringList("commands."+command+".messages");
			}catch(NullPointerException e) {
				return null;
			}
		}
		return null;
	}
	
}
