// Stand-in for the Bukkit server API (no registry here serves it): a player's own weather.
package org.bukkit;

public enum WeatherType {
	CLEAR, DOWNFALL
}
