// Stand-in for the Bukkit server API (no registry here serves it): a player, whether online or not (the whitelist holds them).
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
