// Stand-in for the Bukkit server API (no registry here serves it): runs tasks on a later tick. The stand-in server moves on by ticks after each action, until no task waits.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();
	private final List<Long> dueTicks = new ArrayList<>();
	private long tick;

	/**
	 * Returns no task handle, unlike Bukkit's BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(task);
		dueTicks.add(tick + Math.max(1, delay));
	}

	public void runWaitingTasks() {
		while (!tasks.isEmpty()) {
			tick++;
			for (int i = 0; i < tasks.size(); i++) {
				if (dueTicks.get(i) <= tick) {
					dueTicks.remove(i);
					tasks.remove(i--).run();
				}
			}
		}
	}
}
