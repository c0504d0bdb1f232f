// Stand-in for the Bukkit server API (no registry here serves it): a player on the stand-in server.
// An op has every permission, another player none.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Holds each player's state in fields of a class, where Bukkit declares an interface; messages,
 * kicks and opened inventories print through the server.
 */
public class Player implements OfflinePlayer, CommandSender {

	private final Server server;
	private final String name;
	private final Inventory inventory = new Inventory(36, "inventory");
	private boolean op, online, banned;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Long playerTime;
	private WeatherType playerWeather;
	private Inventory openInventory;
	private int heldSlot;

	public Player(Server server, String name, Location spawn) {
		this.server = server;
		this.name = name;
		this.location = spawn;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public InetSocketAddress getAddress() {
		// Always loopback on port 25565, unlike Bukkit, which gives the client's address.
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public void kickPlayer(String reason) {
		server.print("[" + name + "] kicked: " + reason);
		online = false;
		openInventory = null;
	}

	public boolean isBanned() {
		return banned;
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
	}

	public boolean isWhitelisted() {
		return server.getWhitelistedPlayers().contains(this);
	}

	public void setWhitelisted(boolean value) {
		if (value) {
			server.getWhitelistedPlayers().add(this);
		} else {
			server.getWhitelistedPlayers().remove(this);
		}
	}

	public World getWorld() {
		return server.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Player target) {
		location = target.getLocation();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	// the player's own time, or null while it follows the world's
	public Long getPlayerTime() {
		return playerTime;
	}

	/**
	 * The relative flag is ignored and the time is stored as given; in Bukkit, true makes it an
	 * offset from the world's time.
	 */
	public void setPlayerTime(long time, boolean relative) {
		playerTime = time;
	}

	public void resetPlayerTime() {
		playerTime = null;
	}

	// the player's own weather, or null while it follows the world's
	public WeatherType getPlayerWeather() {
		return playerWeather;
	}

	public void setPlayerWeather(WeatherType type) {
		playerWeather = type;
	}

	public void resetPlayerWeather() {
		playerWeather = null;
	}

	/**
	 * Fixed value, as are health, food and level below; Bukkit reports the player's real state.
	 */
	public boolean isFlying() {
		return false;
	}

	public double getHealth() {
		return 20;
	}

	public int getFoodLevel() {
		return 20;
	}

	public int getLevel() {
		return 0;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setHeldSlot(int slot) {
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(heldSlot);
	}

	// what the player looks at: the inventory opened last, else their own
	public Inventory getOpenInventory() {
		return openInventory != null ? openInventory : inventory;
	}

	public void openInventory(Inventory opened) {
		openInventory = opened;
		server.print("[" + name + "] opens \"" + opened.getName() + "\"");
		for (int slot = 0; slot < opened.getSize(); slot++) {
			if (opened.getItem(slot) != null) {
				server.print("  " + slot + ": " + opened.getItem(slot));
			}
		}
	}

	public void closeInventory() {
		openInventory = null;
	}

	@Override
	public String toString() {
		return name + ": " + gameMode + ", time " + (playerTime == null ? "server" : playerTime) + ", weather "
				+ (playerWeather == null ? "server" : playerWeather) + ", at " + location + ", op " + op + ", whitelisted "
				+ isWhitelisted() + ", banned " + banned + ", online " + online;
	}
}
