// Stand-in for the Bukkit server API (no registry here serves it): static access to the running server.
package org.bukkit;

import java.util.Collection;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static void setServer(Server running) {
		server = running;
	}

	/**
	 * The holder argument is ignored in this stub, unlike Bukkit, which keeps it as the
	 * inventory's holder.
	 */
	public static Inventory createInventory(Player holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static Set<OfflinePlayer> getWhitelistedPlayers() {
		return server.getWhitelistedPlayers();
	}

	public static boolean hasWhitelist() {
		return server.hasWhitelist();
	}

	public static void setWhitelist(boolean value) {
		server.setWhitelist(value);
	}

	public static void reloadWhitelist() {
		server.reloadWhitelist();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
