/*
 * Runs as the plugin's main class and holds the static state the other classes share. That state
 * includes each player's chosen language, the loaded config, the default language, per-player chat
 * actions and target players, the message prefix, and the MOTD and max-player values. onEnable
 * stores the instance, applies the config defaults, loads the config and then registers the
 * inventory click listener. onCommand answers /servercontrolpanel with an info block, and /scp
 * with help, a language switch or the panel, taking its text from msg.
 */
package de.prinonex.spigot.scp;

import java.io.File;
import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {


	/**
	 * Only filled by /scp language; a player without an entry gets lang through
	 * msg.getPlayerLanguage.
	 */
	public static HashMap<Player, Language> playerLanguage = new HashMap<Player, Language>();
	public static File config = new File("plugins/ServerControlPanel", "config.yml");
    /**
     * Loaded once when the class is initialised, before onEnable runs.
     */
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
    public static Language lang = Language.de_DE;

    public static HashMap<Player, ChatAction> chat = new HashMap<Player, ChatAction>();
    public static HashMap<Player, Player> who = new HashMap<Player, Player>();

    public static String prefix = "ERROR";
    public static main instance;
	public static String motd1 = "";
	public static String motd2 = "";
	public static Integer max;
	
	public void onEnable() {
		instance = this;
		System.out.println("[ServerControlPanel] Lade das System...");
		ConfigManager.addDefaults();
		ConfigManager.load();
		new EVENT_InvClick(this);
	}
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(label.equalsIgnoreCase("servercontrolpanel")) {
				p.sendMessage("§7=============================================");
				p.sendMessage(prefix + "§3Plugin by §eexampledev");
				p.sendMessage(prefix + "§3Version: §e" + getDescription().getVersion());
				p.sendMessage("§7=============================================");
				
			}
			if(label.equalsIgnoreCase("scp")) {
				// Dispatch by argument count: none prints help, two switch language, one opens the
				// panel, and three or more do nothing.
				if(args.length == 0) {
					for(String s : msg.getHelp(msg.getPlayerLanguage(p))) {
						p.sendMessage(prefix + s);
					}
				}else if(args.length == 2) {
					if(args[0].equalsIgnoreCase("language")) {
						if(args[1].equalsIgnoreCase("de")) {
							playerLanguage.put(p, Language.de_DE);
							p.sendMessage(prefix + "§aDu hast erfolgreich zur Deutschen Sprache gewechselt!");
							
						}else if(args[1].equalsIgnoreCase("en")) {
							playerLanguage.put(p, Language.en_EN);
							p.sendMessage(prefix + "§aYou switched to English!");
						}else {
							// For example, /scp language fr lands here, and the reply is sent
							// without main.prefix.
							p.sendMessage(msg.getMessage(msg.getPlayerLanguage(p), "WrongLanguage"));
						}
					
					}
				
				}else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("open")) {
						if(p.hasPermission("server.scp.open")) {
							InvSetter.openInventory(p, msg.getPlayerLanguage(p));
						}else {
							p.sendMessage(prefix +msg.getMessage(msg.getPlayerLanguage(p), "noPerms"));
						}
					}
					
				}
			}
		}else {
			// Non-players have no map entry, so the text uses the default language.
			sender.sendMessage(prefix + msg.getMessage(lang, "onlyplayer"));
		}
		// Returning true on every path means Bukkit never shows the command's usage text.
		return true;
	}
}
