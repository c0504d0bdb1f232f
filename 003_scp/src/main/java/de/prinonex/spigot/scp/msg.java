/*
 * Supplies the plugin's user-facing text in German or English. getMessage walks a chain of
 * case-insensitive key comparisons and returns the text for the given language. It returns a "No
 * Translation found" line naming the key when the language is neither de_DE nor en_EN or the key
 * is unknown. getPlayerLanguage picks a player's language from main.playerLanguage, with main.lang
 * as fallback, and callers such as main.onCommand pass its result back into getMessage and
 * getHelp.
 */
package de.prinonex.spigot.scp;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class msg {
	  /**
	   * The prefix parameter is the message key, unrelated to main.prefix. Keys are compared with
	   * equalsIgnoreCase in the order written and the first match returns, so
	   * getMessage(Language.en_EN, "NOPERMS") yields the English noPerms text. A null key throws
	   * NullPointerException on the first comparison, while a null language matches no language
	   * branch and falls through to the fallback text. Each returned string carries its own §
	   * colour code, and callers add main.prefix themselves where they want it.
	   */
	  public static String getMessage(Language language, String prefix) {
		    // Used for senders that are not players, for whom main passes its default language.
		    if (prefix.equalsIgnoreCase("onlyplayer")) {
		      if (language == Language.de_DE)
		        return "§cDiesen Befehl kann nur ein Spieler ausführen!";
		      if (language == Language.en_EN)
		        return "§cThis Command can only use Players!";
		      // Reached inside a matched key when the language is neither of the two handled ones;
		      // the key is appended so the missing entry is visible in chat.
		      return "§cNo Translation found for " + prefix;
		    }
		    if (prefix.equalsIgnoreCase("WrongLanguage")) {
			      if (language == Language.de_DE)
			        return "§cDiese Sprache gibt es nicht! §cAlle verfügbaren Sprachen: §ede§c/§een";
			      if (language == Language.en_EN)
			        return "§cThese language does not exists! §ede§c/§een";
			      return "§cNo Translation found for " + prefix;
			    }
		    // The gui.* keys supply labels for the control panel, with the language chosen by the
		    // caller.
		    if (prefix.equalsIgnoreCase("gui.serversettings")) {
			      if (language == Language.de_DE)
			        return "§cServer Einstellungen";
			      if (language == Language.en_EN)
			        return "§cServer settings";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.players")) {
			      if (language == Language.de_DE)
			        return "§aSpieler";
			      if (language == Language.en_EN)
			        return "§aPlayer";
			      return "§cNo Translation found for " + prefix;
			    }
		    // The MOTD label is the same for every language, so there is no language check and no
		    // fallback for this key.
		    if (prefix.equalsIgnoreCase("gui.motd")) {
			      return "§6MOTD";
			    }
		    if (prefix.equalsIgnoreCase("gui.maxplayer")) {
			      if (language == Language.de_DE)
			        return "§bMaximale Spieler";
			      if (language == Language.en_EN)
			        return "§bMax Players";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.back")) {
			      if (language == Language.de_DE)
			        return "§4Zurück";
			      if (language == Language.en_EN)
			        return "§4Back";
			      return "§cNo Translation found for " + prefix;
			    }
		    // Like gui.motd, returns one label whatever the language, even null.
		    if (prefix.equalsIgnoreCase("gui.whitelist")) {
			      return "§fWhitelist";
			    }
		    // Keys must be spelled exactly as in the comparisons, including sucess; a caller
		    // spelling success gets the fallback text instead.
		    if (prefix.equalsIgnoreCase("tp.sucess")) {
			      if (language == Language.de_DE)
			        return "§aDu hast dich teleportiert!";
			      if (language == Language.en_EN)
			        return "§aYou teleported";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("tp.notonline")) {
			      if (language == Language.de_DE)
			        return "§cDieser Spieler ist nicht online!";
			      if (language == Language.en_EN)
			        return "§cThis Player isn´t online!";
			      return "§cNo Translation found for " + prefix;
			    }
		    // Keys starting with chat. mostly ask the player to type something in chat;
		    // chat.NotANumber, chat.time.sucess and chat.weather.sucess instead report a result.
		    if (prefix.equalsIgnoreCase("chat.writekick")) {
			      if (language == Language.de_DE)
			        return "§cSchreibe einen Grund";
			      if (language == Language.en_EN)
			        return "§cWrite a reason in the chat";
			      return "§cNo Translation found for " + prefix;
			    }
		    // Confirmation text; like tp.sucess, this key uses the sucess spelling.
		    if (prefix.equalsIgnoreCase("ban.sucess")) {
			      if (language == Language.de_DE)
			        return "§cDu hast den Spieler gebannt!";
			      if (language == Language.en_EN)
			        return "§cYou banned the player!";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("chat.motd")) {
			      if (language == Language.de_DE)
			        return "§aSchribe bitte die neue MoTD in den Chat!";
			      if (language == Language.en_EN)
			        return "§aPlease write the new MOTD in the chat";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("motd.sucess")) {
			      if (language == Language.de_DE)
			        return "§2Du hast die MoTD neu gesetzt!";
			      if (language == Language.en_EN)
			        return "§2You set the MoTD successful!";
			      return "§cNo Translation found for " + prefix;
			    }
		    // The comparison ignores case, so chat.notanumber matches too.
		    if (prefix.equalsIgnoreCase("chat.NotANumber")) {
			      if (language == Language.de_DE)
			        return "§cBitte gebe eine Zahl an!";
			      if (language == Language.en_EN)
			        return "§cThat isn´t a number";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("maxplayer.sucess")) {
			      if (language == Language.de_DE)
			        return "§2Du hast die Anzeige der Maximalen Spieler geändert!";
			      if (language == Language.en_EN)
			        return "§2You changed the Max Players";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("chat.maxplayer")) {
			      if (language == Language.de_DE)
			        return "§aSchribe bitte die neue Spieleranzahl in den Chat!";
			      if (language == Language.en_EN)
			        return "§aPlease write the new Max Player in the chat";
			      return "§cNo Translation found for " + prefix;
			    }
		    // whitelist.on and whitelist.off are separate keys, so a caller reporting a toggle
		    // must pick one by the new state.
		    if (prefix.equalsIgnoreCase("whitelist.on")) {
			      if (language == Language.de_DE)
			        return "§2Du hast die Whitelist aktiviert!";
			      if (language == Language.en_EN)
			        return "§2You activated the Whitelist!";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("whitelist.off")) {
			      if (language == Language.de_DE)
			        return "§4Du hast die Whitelist deaktiviert!";
			      if (language == Language.en_EN)
			        return "§4You deactivated the Whitelist!";
			      return "§cNo Translation found for " + prefix;
			    }
		    // The four gm.* keys give labels for the game modes, each with a different colour
		    // code.
		    if (prefix.equalsIgnoreCase("gm.survival")) {
			      if (language == Language.de_DE)
			        return "§2Überlebensmodus";
			      if (language == Language.en_EN)
			        return "§2Survivalmode";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gm.creative")) {
			      if (language == Language.de_DE)
			        return "§aKreativmodus";
			      if (language == Language.en_EN)
			        return "§aCreative";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gm.adventure")) {
			      if (language == Language.de_DE)
			        return "§bAbenteuermodus";
			      if (language == Language.en_EN)
			        return "§bAdventure";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gm.spectator")) {
			      if (language == Language.de_DE)
			        return "§7Zuschauer";
			      if (language == Language.en_EN)
			        return "§7Spectator";
			      return "§cNo Translation found for " + prefix;
			    }
		    // msg.whitelist.added and msg.whitelist.removed report a completed change, while
		    // whitelist.add and whitelist.remove below are action labels; the leading msg. belongs
		    // to the key string and is not this class name.
		    if (prefix.equalsIgnoreCase("msg.whitelist.added")) {
			      if (language == Language.de_DE)
			        return "§2Du hast den Spieler zu der Whitelist hinzugefügt!";
			      if (language == Language.en_EN)
			        return "§2You added the Player to the Whitelist!";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("msg.whitelist.removed")) {
			      if (language == Language.de_DE)
			        return "§4Du hast den Spieler von der Whitelist entfernt!";
			      if (language == Language.en_EN)
			        return "§4You removed the Player from the whitelist!";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("whitelist.add")) {
			      if (language == Language.de_DE)
			        return "§aZur Whitelist hinzufügen";
			      if (language == Language.en_EN)
			        return "§aAdd to whitelist";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("whitelist.remove")) {
			      if (language == Language.de_DE)
			        return "§cVon der Whitelist entfernen";
			      if (language == Language.en_EN)
			        return "§cRemove from Whitelist!";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("chat.time.sucess")) {
			      if (language == Language.de_DE)
			        return "§2Du hast die Uhrzeit geändert!";
			      if (language == Language.en_EN)
			        return "§2You changed the time!";
			      return "§cNo Translation found for " + prefix;
			    }
		    // Time and weather labels sit under both gui.inv. and gui., so callers must use the
		    // exact key shown.
		    if (prefix.equalsIgnoreCase("gui.inv.time")) {
			      if (language == Language.de_DE)
			        return "§aZeit";
			      if (language == Language.en_EN)
			        return "§aTime";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.inv.weather")) {
			      if (language == Language.de_DE)
			        return "§cWetter";
			      if (language == Language.en_EN)
			        return "§cWeather";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.night")) {
			      if (language == Language.de_DE)
			        return "§0Nacht";
			      if (language == Language.en_EN)
			        return "§0Night";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.day")) {
			      if (language == Language.de_DE)
			        return "§aTag";
			      if (language == Language.en_EN)
			        return "§aDay";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.custom.time")) {
			      if (language == Language.de_DE)
			        return "§2Eigene Uhrzeit";
			      if (language == Language.en_EN)
			        return "§2Own time";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.sun")) {
			      if (language == Language.de_DE)
			        return "§aSonne";
			      if (language == Language.en_EN)
			        return "§aSun";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.rain")) {
			      if (language == Language.de_DE)
			        return "§9Regen";
			      if (language == Language.en_EN)
			        return "§9Rain";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.thunder")) {
			      if (language == Language.de_DE)
			        return "§3Sturm";
			      if (language == Language.en_EN)
			        return "§3Storm";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("chat.weather.sucess")) {
			      if (language == Language.de_DE)
			        return "§2Du hast das Wetter geändert!";
			      if (language == Language.en_EN)
			        return "§2You changed the weather!";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.refresh")) {
			      if (language == Language.de_DE)
			        return "§aKlicke zum aktualisieren";
			      if (language == Language.en_EN)
			        return "§aClick to refresh!";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.yes")) {
			      if (language == Language.de_DE)
			        return "§aJA";
			      if (language == Language.en_EN)
			        return "§aYES";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("gui.no")) {
			      if (language == Language.de_DE)
			        return "§cNein";
			      if (language == Language.en_EN)
			        return "§cNo";
			      return "§cNo Translation found for " + prefix;
			    }
		    // One key covers both health and food in a single label.
		    if (prefix.equalsIgnoreCase("gui.live")) {
			      if (language == Language.de_DE)
			        return "§3Leben/Hunger";
			      if (language == Language.en_EN)
			        return "§3Health/Food";
			      return "§cNo Translation found for " + prefix;
			    }
		    // Shown by main after main.prefix when /scp open is used without server.scp.open.
		    if (prefix.equalsIgnoreCase("noPerms")) {
			      if (language == Language.de_DE)
			        return "§cDas darfst du nicht!";
			      if (language == Language.en_EN)
			        return "§cYou are not allowed to do that!";
			      return "§cNo Translation found for " + prefix;
			    }
		    // whitelist.is and whitelist.isnot form a pair for reporting a player's whitelist
		    // status.
		    if (prefix.equalsIgnoreCase("whitelist.is")) {
			      if (language == Language.de_DE)
			        return "§aDieser Spieler ist auf der Whitelist!";
			      if (language == Language.en_EN)
			        return "§aThis player is on the whitelist!";
			      return "§cNo Translation found for " + prefix;
			    }
		    if (prefix.equalsIgnoreCase("whitelist.isnot")) {
			      if (language == Language.de_DE)
			        return "§cDieser Spieler ist nicht auf der Whitelist!";
			      if (language == Language.en_EN)
			        return "§cThis player isn´t on the whitelist!";
			      return "§cNo Translation found for " + prefix;
			    }
		    // Any key that matched no block above ends here with the key echoed, e.g. "gui.foo"
		    // gives "§cNo Translation found for gui.foo".
		    return "§cNo Translation found for " + prefix;
		  }
		  /**
		   * Checks containsKey before get, so a player who never ran /scp language gets main.lang,
		   * initially de_DE, instead of null.
		   */
		  public static Language getPlayerLanguage(Player p){
			  if(main.playerLanguage.containsKey(p)){
				  return main.playerLanguage.get(p);
			  }else{
				  return main.lang;
			  }
		  }
		  /**
		   * Builds a new list on each call holding the /scp usage lines in the given language;
		   * main adds main.prefix to each line when sending.
		   */
		  public static ArrayList<String> getHelp(Language language) {
		    ArrayList<String> help = new ArrayList<String>();

		    if (language == Language.de_DE) {
		      help.add("§6/scp open §7Öffnet das Control Panel");
		      help.add("§6/scp language <Language> §7Ändere deine Sprache");
		    } else
		      if (language == Language.en_EN) {
		        help.add("§6/scp open §7Opens the SCP");
		        help.add("§6/scp language <Language> §7Change your language!");
		      }

		    return help;
		  }
}
