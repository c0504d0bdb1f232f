// Stand-in for the Bukkit server API (no registry here serves it): what the server fires to the listeners; a cancelled event does not take place.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
