/*
 * Runs a chest-menu control panel for a Bukkit server. Clicks in the menus held as static fields
 * of InvSetter are matched by item type and display name, and each match opens another menu or
 * changes the world, the server or a player. Some buttons only arm a prompt: they store a
 * ChatAction in main.chat, and for kicks and bans the target in main.who, keyed by the clicking
 * player. onChat then uses that player's next chat message as the input and clears the prompt. The
 * values it saves, main.motd1, main.motd2 and main.max, are what onPing reports to the server
 * list. onJoin hands out a gold ingot, and right-clicking it runs onInteract, which opens the top
 * menu.
 */
package de.prinonex.spigot.scp;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The constructor registers the handlers, so each instance built adds its own set of registered
 * handlers.
 */
public class EVENT_InvClick implements Listener {

	// register this listener with the plugin
	public EVENT_InvClick(main plugin) {
		// The handlers go live as soon as the object is built, registered under the plugin passed
		// in.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	// Event for the Inventory click
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		// Only a Player can be cast below, so clicks by any other HumanEntity are ignored and
		// never cancelled.
		if (e.getWhoClicked() instanceof Player) {
			// get the "WhoClicked" -> a player
			Player p = (Player) e.getWhoClicked();
			// check if the inventory matches the "main"-inventory
			if (e.getInventory().equals(InvSetter.main)) {
				// The clicked slot's stack may be null, so it is checked before its meta or type
				// is read.
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					// check if the items contains meta
					if (i.hasItemMeta()) {
						// Buttons are told apart by material alone here; a decorated item of any
						// other type does nothing, but the click is still blocked below.
						if (i.getType() == Material.PAPER) {
							// Each open call gets the language looked up for the clicking player,
							// so the next menu uses that player's setting.
							InvSetter.openServerSettings(p, msg.getPlayerLanguage(p));
						} else if (i.getType() == Material.SKULL_ITEM) {
							InvSetter.openPlayerMenu(p, msg.getPlayerLanguage(p));
						} else if (i.getType() == Material.WATCH) {
							// open the time-gui
							InvSetter.openTime(p, msg.getPlayerLanguage(p));
						} else if (i.getType() == Material.WATER_BUCKET) {
							InvSetter.openWeather(p, msg.getPlayerLanguage(p));
						}
					}
				}
				// Runs for every click in this menu, including empty slots and undecorated items,
				// so nothing can be taken out of it.
				e.setCancelled(true);
			}
			// check if the click is inside of the "time"-inventory
			if (e.getInventory().equals(InvSetter.time)) {
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					if (i.hasItemMeta()) {
						// open the "main"-inventory again
						if (i.getType() == Material.SKULL_ITEM) {
							// The skull is the back button to the top-level panel.
							InvSetter.openInventory(p, msg.getPlayerLanguage(p));
						} else if (i.getType() == Material.SOUL_SAND) {
							// nighttime; you better don't go out!
							p.getWorld().setTime(16000);
							// close the Inventory
							p.closeInventory();
							// send the player a message
							p.sendMessage(msg.getMessage(msg.getPlayerLanguage(p), "chat.time.sucess"));	
						} else if (i.getType() == Material.WATCH) {
							// good time to play arround
							p.getWorld().setTime(1000);
							// close the Inventory
							p.closeInventory();
							// send the player a message
							p.sendMessage(msg.getMessage(msg.getPlayerLanguage(p), "chat.time.sucess"));
						} else if (i.getType() == Material.ANVIL) {
							// The anvil changes nothing; it only closes the menu and sends a fixed
							// prefixed text.
							p.closeInventory();
							// send the player a message
							p.sendMessage(main.prefix + "§aSOON!");
						}
					}
				}
				e.setCancelled(true);
			}
			// Weather buttons change only the clicking player's current world.
			if (e.getInventory().equals(InvSetter.weather)) {
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					if (i.hasItemMeta()) {
						if (i.getType() == Material.WATER_BUCKET) {
							// Closing first lets the reply appear in chat with no menu in front of
							// it.
							p.closeInventory();
							// Storm on with thunder off gives rain; the three buttons cover rain,
							// clear and thunder by combining the two flags.
							p.getWorld().setThundering(false);
							p.getWorld().setStorm(true);
							p.sendMessage(
									main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.weather.sucess"));
						} else if (i.getType() == Material.GOLDEN_APPLE) {
							p.closeInventory();
							// Both flags off gives clear weather.
							p.getWorld().setThundering(false);
							p.getWorld().setStorm(false);
							p.sendMessage(
									main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.weather.sucess"));
						} else if (i.getType() == Material.GOLDEN_CARROT) {
							p.closeInventory();
							// Both flags on gives a thunderstorm.
							p.getWorld().setThundering(true);
							p.getWorld().setStorm(true);
							p.sendMessage(
									main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.weather.sucess"));
						} else if (i.getType() == Material.SKULL_ITEM) {
							// open the "main"-inventory
							InvSetter.openInventory(p, msg.getPlayerLanguage(p));
						}
					}
				}
				e.setCancelled(true);
			}

			// Buttons here do not change settings directly; they arm a prompt, and onChat then
			// applies and saves the typed value.
			if (e.getInventory().equals(InvSetter.serverSettings)) {
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					if (i.hasItemMeta()) {
						// The two paper buttons share one type, so the end of the display name
						// picks the MoTD line: a name ending in 1 arms MoTD1, in 2 arms MoTD2, any
						// other ending does nothing. The menu closes so the player can type.
						if (i.getType() == Material.PAPER) {
							// the display name tells which MoTD line to edit
							if (i.getItemMeta().getDisplayName().endsWith("1")) {
								// wait for the first MoTD line in chat
								main.chat.put(p, ChatAction.MoTD1);
								// send the player a message
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.motd"));
								// close the Inventory
								p.closeInventory();
							} else if (i.getItemMeta().getDisplayName().endsWith("2")) {
								// wait for the second MoTD line in chat
								main.chat.put(p, ChatAction.MoTD2);
								// send the player a message
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.motd"));
								// close the Inventory
								p.closeInventory();
							}
						} else if (i.getType() == Material.GLASS_BOTTLE) {
							// wait for the max player count in chat
							main.chat.put(p, ChatAction.MaxPlayer);
							// send the player a message
							p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.maxplayer"));
							// close the Inventory
							p.closeInventory();
						} else if (i.getType() == Material.SKULL_ITEM) {
							// open the "main"-inventory
							InvSetter.openInventory(p, msg.getPlayerLanguage(p));
						} else if (i.getType() == Material.BARRIER) {
							// open the "Whitelist"-Inventory
							InvSetter.openWhitelistMenu(p, msg.getPlayerLanguage(p));
						}
					}
				}
				// prevent taking the items in the "serverSettings"-Inventory
				e.setCancelled(true);
			}

			// The whitelist switch is held as two wool buttons.
			if (e.getInventory().equals(InvSetter.whitelist)) {
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					if (i.hasItemMeta()) {
						// ON and OFF are matched on their full colour-coded display names,
						// ignoring case; wool with any other name does nothing.
						if (i.getType() == Material.WOOL) {

							if (i.getItemMeta().getDisplayName().equalsIgnoreCase("§aON")) {
								// This switches the server-wide whitelist, which applies to every
								// later join.
								Bukkit.setWhitelist(true);
								p.closeInventory();
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "whitelist.on"));
							}

							if (i.getItemMeta().getDisplayName().equalsIgnoreCase("§cOFF")) {
								Bukkit.setWhitelist(false);
								p.closeInventory();
								p.sendMessage(
										main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "whitelist.off"));
							}

						} else if (i.getType() == Material.SKULL_ITEM) {
							// open the "main"-inventory
							InvSetter.openInventory(p, msg.getPlayerLanguage(p));
						} else if (i.getType() == Material.PAPER) {
							// open the whitelist selection
							InvSetter.openWhiteListPlayer(p, msg.getPlayerLanguage(p));
						}
					}
				}
				// prevent taking the items in the "whitelist"-Inventory
				e.setCancelled(true);
			}

			// Lists players as heads; the head's name carries the player name.
			if (e.getInventory().equals(InvSetter.whitelistPlayer)) {
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					if (i.hasItemMeta()) {
						if (i.getType() == Material.SKULL_ITEM) {
							// A head whose name starts with the dark red code is the back button;
							// any other head is a player, whose name is recovered by removing
							// every dark grey code, e.g. a head named §8Steve opens the entry for
							// Steve.
							if (i.getItemMeta().getDisplayName().startsWith("§4")) {
								// back to last gui
								InvSetter.openWhitelistMenu(p, msg.getPlayerLanguage(p));
							} else {
								// get the selected entity/player
								InvSetter.openWhiteListSinglePlayer(p, msg.getPlayerLanguage(p),
										i.getItemMeta().getDisplayName().replaceAll("§8", ""));
							}
						}
					}
				}
				// prevent taking the items in the "whitelistPlayer"-Inventory
				e.setCancelled(true);
			}

			/*
			 * ------------------------------------------------------------------------
			 * Player Settings
			 * ------------------------------------------------------------------------
			 */

			if (e.getInventory().equals(InvSetter.allPlayers)) {
				// Only heads act here: the back head starts with §4, player heads with §8, and
				// heads with any other prefix do nothing.
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					if (i.hasItemMeta()) {
						if (i.getType() == Material.SKULL_ITEM) {
							if (i.getItemMeta().getDisplayName().startsWith("§4")) {
								// open inventory again
								InvSetter.openInventory(p, msg.getPlayerLanguage(p));
							} else if (i.getItemMeta().getDisplayName().startsWith("§8")) {
								// The target is passed on as a name string, not a Player, so the
								// next menu works from the name alone.
								InvSetter.openSinglePlayer(p, msg.getPlayerLanguage(p),
										i.getItemMeta().getDisplayName().replaceAll("§8", ""));
							}
						}
					}
				}
				e.setCancelled(true);
			}

			// The target player is not stored in this class; every action below reads it from this
			// menu's title with §8 removed, e.g. a title §8Alex names Alex.
			if (e.getInventory().equals(InvSetter.singlePlayer)) {
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					if (i.hasItemMeta()) {
						if (i.getType() == Material.SKULL_ITEM && i.getItemMeta().getDisplayName().startsWith("§4")) {
							InvSetter.openPlayerMenu(p, msg.getPlayerLanguage(p));
						} else if (i.getType() == Material.SKULL_ITEM
								&& i.getItemMeta().getDisplayName().startsWith("§d")) {
							// The §d head reopens the same player's menu, again using the title as
							// the name.
							InvSetter.openSinglePlayer(p, msg.getPlayerLanguage(p),
									e.getInventory().getName().replaceAll("§8", ""));
						}
						// This starts a new if chain rather than an else-if, so it is checked
						// after the head checks; a head matches none of its branches.
						if (i.getType() == Material.MAGMA_CREAM) {
							// Bukkit.getPlayer only finds online players, so p2 can be null; the
							// contains check then fails and the not-online reply is sent.
							Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
							if (Bukkit.getOnlinePlayers().contains(p2)) {
								// Moves the clicking player to the target, not the other way
								// round.
								p.teleport(p2);
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.sucess"));
							} else {
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
							}

						} else if (i.getType() == Material.BARRIER) {
							// A double click kicks at once with a fixed reason; any other click
							// arms a chat prompt for a custom reason instead.
							if (e.getClick() == ClickType.DOUBLE_CLICK) {
								Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
								if (Bukkit.getOnlinePlayers().contains(p2)) {
									p2.kickPlayer("The Ban hammer has spoken!");
								} else {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
								}
							} else {
								// The prompt needs both maps: main.chat holds the action and
								// main.who the target, both keyed by the clicking player, and
								// onChat reads and clears both. The menu is not closed here.
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.writekick"));
								main.chat.put(p, ChatAction.KICK);
								// The target is looked up now; if they are offline at this moment,
								// null is stored and onChat later replies with the not-online
								// message.
								main.who.put(p, Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", "")));
							}
						} else if (i.getType() == Material.LAVA_BUCKET) {
							// Same double-click split as the kick button, but a double click kicks
							// and then bans right away.
							if (e.getClick() == ClickType.DOUBLE_CLICK) {
								Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
								if (Bukkit.getOnlinePlayers().contains(p2)) {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "ban.sucess"));
									p2.kickPlayer(main.prefix + "§cYou were banned from this server!");
									// setBanned puts the player's name on the server ban list, so
									// the kick is not just temporary.
									p2.setBanned(true);
								} else {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
								}
							} else {
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.writekick"));
								// BAN makes onChat kick with the typed reason and then ban.
								main.chat.put(p, ChatAction.BAN);
								main.who.put(p, Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8","")));
							}
						} else if (i.getType() == Material.GRASS) {
							// Grass opens the game mode menu for the same target name.
							InvSetter.openGM(p, msg.getPlayerLanguage(p),
									e.getInventory().getName().replaceAll("§8", ""));
						} else if (i.getType() == Material.PAPER) {
							// Open Whitlist selection
							InvSetter.openWhiteListSinglePlayer(p, msg.getPlayerLanguage(p),
									e.getInventory().getName().replaceAll("§8", ""));
						}
					}
				}
				e.setCancelled(true);
			}

			// The target name is again read from this menu's title.
			if (e.getInventory().equals(InvSetter.gmPlayer)) {
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					if (i.hasItemMeta()) {
						if (i.getType() == Material.SKULL_ITEM && i.getItemMeta().getDisplayName().startsWith("§4")) {
							InvSetter.openPlayerMenu(p, msg.getPlayerLanguage(p));
						}
						// The teleport, kick and ban buttons repeat the single-player menu's
						// behaviour.
						if (i.getType() == Material.MAGMA_CREAM) {
							Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
							if (Bukkit.getOnlinePlayers().contains(p2)) {
								p.teleport(p2);
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.sucess"));
							} else {
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
							}
						} else if (i.getType() == Material.BARRIER) {
							if (e.getClick() == ClickType.DOUBLE_CLICK) {
								Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
								if (Bukkit.getOnlinePlayers().contains(p2)) {
									p2.kickPlayer("The Ban hammer has spoken!");
								} else {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
								}
							} else {
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.writekick"));
								main.chat.put(p, ChatAction.KICK);
								main.who.put(p, Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", "")));
							}
						} else if (i.getType() == Material.LAVA_BUCKET) {
							if (e.getClick() == ClickType.DOUBLE_CLICK) {
								Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
								if (Bukkit.getOnlinePlayers().contains(p2)) {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "ban.sucess"));
									p2.kickPlayer(main.prefix + "§cYou were banned from this server!");
									p2.setBanned(true);
								} else {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
								}
							} else {
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.writekick"));
								main.chat.put(p, ChatAction.BAN);
								main.who.put(p, Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", "")));
							}
						} else if (i.getType() == Material.GRASS && !i.getItemMeta().getDisplayName().equals("§2Gamemode")) {
							// Grass also appears as the item named §2Gamemode, which the condition
							// above excludes, so only the creative button acts.
							Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
							if (Bukkit.getOnlinePlayers().contains(p2)) {
								p2.setGameMode(GameMode.CREATIVE);
								// Reopens the game mode menu with the target's exact name.
								InvSetter.openGM(p, msg.getPlayerLanguage(p), p2.getName());
							} else {
								// If the target is gone, the menu closes instead of being
								// reopened.
								p.closeInventory();
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
							}
						} else if (i.getType() == Material.DIAMOND_PICKAXE) {
							// The other mode buttons follow the same pattern: pickaxe for
							// survival, bone for adventure, bottle for spectator.
							Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
							if (Bukkit.getOnlinePlayers().contains(p2)) {
								p2.setGameMode(GameMode.SURVIVAL);
								InvSetter.openGM(p, msg.getPlayerLanguage(p), p2.getName());
							} else {
								p.closeInventory();
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
							}
						} else if (i.getType() == Material.BONE) {
							Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
							if (Bukkit.getOnlinePlayers().contains(p2)) {
								p2.setGameMode(GameMode.ADVENTURE);
								InvSetter.openGM(p, msg.getPlayerLanguage(p), p2.getName());
							} else {
								p.closeInventory();
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
							}
						} else if (i.getType() == Material.GLASS_BOTTLE) {
							Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
							if (Bukkit.getOnlinePlayers().contains(p2)) {
								p2.setGameMode(GameMode.SPECTATOR);
								InvSetter.openGM(p, msg.getPlayerLanguage(p), p2.getName());
							} else {
								p.closeInventory();
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
							}
						} else if (i.getType() == Material.PAPER) {
							// Open Whitlist selection
							InvSetter.openWhiteListSinglePlayer(p, msg.getPlayerLanguage(p),
									e.getInventory().getName().replaceAll("§8", ""));
						}
					}
				}
				e.setCancelled(true);
			}
			
			/*
			 * ----------------------------------------------------------
			 * Whitelist inventory
			 * ----------------------------------------------------------
			 */

			if (e.getInventory().equals(InvSetter.wPlayer)) {
				// Per-player whitelist menu; it repeats the player actions and adds the wool
				// toggle.
				ItemStack i = e.getCurrentItem();
				if (i != null) {
					if (i.hasItemMeta()) {
						if (i.getType() == Material.SKULL_ITEM && i.getItemMeta().getDisplayName().startsWith("§4")) {
							InvSetter.openPlayerMenu(p, msg.getPlayerLanguage(p));
						}
						if (i.getType() == Material.MAGMA_CREAM) {
							Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
							if (Bukkit.getOnlinePlayers().contains(p2)) {
								p.teleport(p2);
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.sucess"));
							} else {
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
							}
						} else if (i.getType() == Material.BARRIER) {
							if (e.getClick() == ClickType.DOUBLE_CLICK) {
								Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
								if (Bukkit.getOnlinePlayers().contains(p2)) {
									p2.kickPlayer("The Ban hammer has spoken!");
								} else {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
								}
							} else {
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.writekick"));
								main.chat.put(p, ChatAction.KICK);
								main.who.put(p, Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", "")));
							}
						} else if (i.getType() == Material.LAVA_BUCKET) {
							if (e.getClick() == ClickType.DOUBLE_CLICK) {
								Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
								if (Bukkit.getOnlinePlayers().contains(p2)) {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "ban.sucess"));
									p2.kickPlayer(main.prefix + "§cYou were banned from this server!");
									p2.setBanned(true);
								} else {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
								}
							} else {
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.writekick"));
								main.chat.put(p, ChatAction.BAN);
								main.who.put(p, Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", "")));
							}
						} else if (i.getType() == Material.GRASS) {
							InvSetter.openGM(p, msg.getPlayerLanguage(p),
									e.getInventory().getName().replaceAll("§8", ""));
						} else if (i.getType() == Material.PAPER) {
							// Open the player settings
							InvSetter.openSinglePlayer(p, msg.getPlayerLanguage(p),
									e.getInventory().getName().replaceAll("§8", ""));
						} else if (i.getType() == Material.WOOL) {
							// add or remove the player from the whitelist
							if(i.getItemMeta().getDisplayName().startsWith("§a")) {
								// Wool named with §a adds the player and wool named with §c
								// removes them; Bukkit.getPlayer only finds online players, so an
								// offline target gets the not-online reply.
								Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
								if (p2 != null) {
									p2.setWhitelisted(true);
									// Re-reads the whitelist from disk after the change.
									Bukkit.reloadWhitelist();
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "msg.whitelist.added"));
								} else {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
								}
							} else if(i.getItemMeta().getDisplayName().startsWith("§c")) {
								Player p2 = Bukkit.getPlayer(e.getInventory().getName().replaceAll("§8", ""));
								if (p2 != null) {
									p2.setWhitelisted(false);
									Bukkit.reloadWhitelist();
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "msg.whitelist.removed"));
								} else {
									p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
								}
							}
						}
					}
				}
				e.setCancelled(true);
			}

		}
	}

	// Event AsyncPlayerChatEvent
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// Only players with a pending prompt are handled; chat from everyone else passes through
		// untouched.
		if (main.chat.containsKey(e.getPlayer())) {
			ChatAction action = main.chat.get(e.getPlayer());
			Player p = e.getPlayer();
			if (action == ChatAction.KICK) {
				Player p2 = main.who.get(p);
				if (Bukkit.getOnlinePlayers().contains(p2)) {
					// This event may run off the main server thread, so the kick is scheduled one
					// tick later, where the scheduler runs it on the main thread.
					Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {

						@Override
						public void run() {
							// The typed message becomes the kick reason, e.g. typing spam kicks
							// with the reason spam.
							p2.kickPlayer(e.getMessage());
						}
					}, 1);
					// Cancelling keeps the reason out of public chat, and clearing both maps makes
					// the player's next message normal chat again.
					e.setCancelled(true);
					main.who.remove(p);
					main.chat.remove(p);
				} else {
					// The prompt is used up even when the target is offline.
					p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
					e.setCancelled(true);
					main.who.remove(p);
					main.chat.remove(p);
				}
			} else if (action == ChatAction.BAN) {
				Player p2 = main.who.get(p);
				if (Bukkit.getOnlinePlayers().contains(p2)) {

					Bukkit.getScheduler().runTaskLater(main.instance, new Runnable() {

						@Override
						public void run() {
							p2.kickPlayer(e.getMessage());
							// The ban is set after the kick, inside the same scheduled task.
							p2.setBanned(true);
						}
					}, 1);
					e.setCancelled(true);
					main.who.remove(p);
					main.chat.remove(p);
				} else {
					p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "tp.notonline"));
					e.setCancelled(true);
					main.who.remove(p);
					main.chat.remove(p);
				}
			} else if (action == ChatAction.MoTD1) {
				// The line is kept in memory for onPing and written under motd.1, then saved to
				// main.config; if the save fails, the error is only printed and the in-memory
				// value stays in effect.
				main.motd1 = e.getMessage();
				p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "motd.sucess"));
				main.cfg.set("motd.1", e.getMessage());
				main.chat.remove(p);
				e.setCancelled(true);
				try {
					main.cfg.save(main.config);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if (action == ChatAction.MoTD2) {
				// Same steps as the first line, stored under motd.2.
				main.motd2 = e.getMessage();
				p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "motd.sucess"));
				main.cfg.set("motd.2", e.getMessage());
				main.chat.remove(p);
				e.setCancelled(true);
				try {
					main.cfg.save(main.config);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if (action == ChatAction.MaxPlayer) {
				// -1 marks a failed parse, so typing -1 itself is handled like text that is not a
				// number; e.g. 50 sets the maximum to 50, while abc leaves it unchanged.
				int i = -1;
				try {
					i = Integer.parseInt(e.getMessage());
				} catch (NumberFormatException ex) {
					i = -1;
				}
				if (i != -1) {
					main.max = i;
					p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "maxplayer.sucess"));
					main.cfg.set("maxplayer", i);
					main.chat.remove(p);
					e.setCancelled(true);
					try {
						main.cfg.save(main.config);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				} else {
					// On bad input the prompt stays in main.chat, so the player's next message is
					// tried again.
					p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "chat.NotANumber"));
				}
				// Cancelled in both cases, so the typed value never shows in public chat.
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		// & codes in the stored lines become colour codes, e.g. &aHello shows in green; the two
		// lines are joined by a newline into a two-line MoTD.
		String motd1 = ChatColor.translateAlternateColorCodes('&', main.motd1);
		String motd2 = ChatColor.translateAlternateColorCodes('&', main.motd2);
		e.setMotd(motd1 + "\n" + motd2);
		// The stored maximum is what the server list reports as the player limit.
		e.setMaxPlayers(main.max);
	}

	// Event PlayerJoinEvent
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Only when the server.itemOnJoin flag is set and the player has the permission node named
		// in server.permissions.
		if(main.cfg.getBoolean("server.itemOnJoin")) {
			if (e.getPlayer().hasPermission(main.cfg.getString("server.permissions"))) {
				@SuppressWarnings("deprecation")
				ItemStack i = GetStacks.getStack(Material.GOLD_INGOT, "§eServerControlPanel §7| §e[SCP]", 1, (byte) 0);
				// Slot 8 is the last hotbar slot; the item goes there if it is empty, otherwise it
				// is added wherever there is room, unless an equal stack is already held.
				if (e.getPlayer().getInventory().getItem(8) == null) {
					e.getPlayer().getInventory().setItem(8, i);
				} else if (!e.getPlayer().getInventory().contains(i)) {
					e.getPlayer().getInventory().addItem(i);
				}
			}
		}
	}

	// Event PlayerInteractEvent
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// Only right clicks, in the air or on a block, open the panel.
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Player p = e.getPlayer();
			if (p.getItemInHand() != null) {
				if (p.getItemInHand().hasItemMeta()) {
					ItemStack i = p.getItemInHand();
					if (i.getType() == Material.GOLD_INGOT) {
						// The name is compared, ignoring case, with the text given to the join
						// item.
						if (i.getItemMeta().getDisplayName().equalsIgnoreCase("§eServerControlPanel §7| §e[SCP]")) {
							if (p.hasPermission(main.cfg.getString("server.permissions"))) {
								// Cancelling stops the item's normal right-click use before the
								// menu opens.
								e.setCancelled(true);
								InvSetter.openInventory(p, msg.getPlayerLanguage(p));
							} else {
								// Without permission nothing is cancelled and only the
								// no-permission reply is sent.
								p.sendMessage(main.prefix + msg.getMessage(msg.getPlayerLanguage(p), "noPerms"));
							}
						}
					}
				}
			}
		}
	}
}
