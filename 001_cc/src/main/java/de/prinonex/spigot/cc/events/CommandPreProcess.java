/*
 * Checks every player command before the server runs it and, when its text names a configured
 * custom command, either sends that command's configured lines with '&' color codes translated or
 * makes the player run the configured alias, provided the player has the configured permission. A
 * matching command is cancelled in every case, so the server never handles it itself; other
 * commands pass through unchanged.
 */
package de.prinonex.spigot.cc.events;

import de.prinonex.spigot.cc.main;
import de.prinonex.spigot.cc.utils.CommandInfo;
import de.prinonex.spigot.cc.utils.CommandType;
import de.prinonex.spigot.cc.utils.message;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandPreProcess implements Listener {

	/**
	 * Creating the listener registers it, so one construction is enough, and each extra instance
	 * would handle every command again.
	 */
	public CommandPreProcess(main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onCmd(PlayerCommandPreprocessEvent e) {
		// Every slash is removed and arguments are kept, so "/hello world" is looked up as the key
		// "hello world".
		String command = e.getMessage().replaceAll("/", "");
		if(CommandInfo.isCommand(command)) {
			Player p = e.getPlayer();
			
			if(CommandInfo.getCmdType(command) == CommandType.MESSAGE) {
				if(p.hasPermission(CommandInfo.getPermission(command))) {
					
					for(String tosend : CommandInfo.getMessages(command)) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', tosend));
					}
					
				}else {
					
					p.sendMessage(main.prefix+message.getMsg("noperm"));
				}
			}else if(CommandInfo.getCmdType(command) == CommandType.ALIAS) {
				if(p.hasPermission(CommandInfo.getPermission(command))) {
					
					p.performCommand(CommandInfo.getAlias(command));
					
				}else {
					
					p.sendMessage(main.prefix+message.getMsg("noperm"));
					
				}
			}
			
			e.setCancelled(true);
			
		}
	}
	
}
