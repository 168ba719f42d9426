// Stand-in for the server (see README): a player of the unversioned server, and the base of each build's player.
package org.bukkit.craftbukkit.entity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer implements Player {
	private static final double MAX_HEALTH = 20;
	private final CraftServer server;
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
	private final Set<String> permissions = new HashSet<>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private double health = MAX_HEALTH;

	public CraftPlayer(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void grant(String permission) {
		permissions.add(permission.toLowerCase(Locale.ROOT));
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase(Locale.ROOT));
	}

	@Override
	public void sendMessage(String message) {
		show(message, false);
	}

	/** Shows the text to this player, in the action bar or in chat. */
	public void show(String text, boolean actionBar) {
		server.print("[" + name + (actionBar ? " action bar] " : " chat] ") + text);
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public double getMaxHealth() {
		// Always 20 in this stub, whereas Bukkit lets the maximum be changed.
		return MAX_HEALTH;
	}

	@Override
	public void setHealth(double health) {
		if (health < 0 || health > MAX_HEALTH) {
			throw new IllegalArgumentException("Health must be between 0 and " + MAX_HEALTH + ", not " + health);
		}
		this.health = health;
	}

	public void damage(double amount) {
		// Health only drops, down to 0 at least, with no damage event, armour or death, unlike
		// Bukkit's damage.
		health = Math.max(0, health - amount);
	}

	/** Keeps an effect of a type the player already has, and then answers false. */
	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.containsKey(effect.getType())) return false;
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public CraftInventoryPlayer getInventory() {
		return inventory;
	}

	/** The held stack itself, or an AIR stack of amount 0 for an empty hand. */
	@Override
	public ItemStack getItemInHand() {
		ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
		return held == null ? new ItemStack(Material.AIR, 0) : held;
	}

	public void printStatus() {
		server.print("[" + name + "] health " + health + "/" + MAX_HEALTH);
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack stack = inventory.getItem(slot);
			if (stack != null) {
				server.print("[" + name + "] slot " + slot + ": " + CraftServer.describe(stack)
						+ (slot == inventory.getHeldItemSlot() ? " (held)" : ""));
			}
		}
		for (PotionEffect effect : effects.values()) {
			server.print("[" + name + "] effect " + effect.getType().getName() + " " + effect.getDuration() + " " + effect.getAmplifier());
		}
	}
}
