/*
 * Handles right-clicks with a gold-named paper "Bandage" on a v1_8_R3 server. Each click is tested
 * in turn against permission, health, stack size and CoolDownHandler's per-player cooldown, and
 * the first matching branch heals up to 3 health, grants a random-length Speed effect, uses up one
 * bandage and starts a cooldown. All feedback goes through AB, which writes an action-bar packet
 * straight to the player's connection. Branch order matters because later conditions overlap
 * earlier ones: full health is reported before any cooldown test, and the wait message comes
 * before the single-bandage branches, so those need no cooldown test of their own.
 */
package net.ralneren.listeners;

import Utils.CoolDownHandler;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.ralneren.BandageCraft;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps no fields of its own; repeated clicks are limited only through CoolDownHandler.
 */
public class OnBandage_1_8_R3 implements Listener{

	/**
	 * The plugin argument is accepted but not stored.
	 */
	public OnBandage_1_8_R3(BandageCraft plugin) {
	}

	// Sends the message to the player's action bar
	public static void AB(Player player, String message) {
        // The message is placed between quotes in a JSON text object and parsed into a chat
        // component, so ChatColor codes travel inside the text.
        IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message + "\"}");
        // Position byte 2 shows the packet in the action bar above the hotbar instead of in the
        // chat window.
        PacketPlayOutChat ABP = new PacketPlayOutChat(icbc, (byte) 2);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(ABP);
    }
	/**
	 * Runs for every interact event; the else-if chain picks at most one outcome, and each test
	 * repeats the permission, paper and display-name checks in full.
	 */
	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Health restored per bandage; with max health 20, health 15 becomes 18.
		double Am1 = 3;
		// Speed duration in ticks: Math.random() is in [0, 1), so the expression spans [1, 501)
		// and the int cast gives 1 to 500, up to 25 seconds at 20 ticks per second. It is rolled
		// on every event, even when no bandage is used.
		int SP = (int) ((Math.random() * ((500 - 1) + 1)) + 1);
		// Only right-clicks on air or on a block get through; left clicks and physical actions are
		// ignored.
		if((e.getAction() != Action.PHYSICAL) && (e.getAction() != Action.LEFT_CLICK_AIR) && (e.getAction() != Action.LEFT_CLICK_BLOCK)) {
			// Tested first, so a player at full health hears this even during a cooldown;
			// equalsIgnoreCase lets a differently cased name still count.
			if(p.hasPermission("Bandage.Use") && p.getHealth() == p.getMaxHealth() && p.getItemInHand().getAmount() >= 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				// Nothing is consumed and no cooldown starts.
				AB(p, ChatColor.RED + "You have no wounds.");
			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) 
					&& !CoolDownHandler.hasCooldown(p)) {
				// At least 3 health is missing here, so adding Am1 cannot pass max health.
				p.setHealth(p.getHealth() + Am1);
				// Amplifier 2 is the third Speed level, because amplifiers count from zero.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				// The stack is shrunk in place because at least one bandage remains afterwards.
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				// Started after the heal, so a click during the cooldown falls to the wait-message
				// branch.
				CoolDownHandler.addCooldown(p);

			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() > p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) 
					&& !CoolDownHandler.hasCooldown(p)) {
				// Less than 3 health is missing, so health is set to the maximum instead: max 20
				// and health 18.5 give 20, not 21.5.
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);

			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) 
					&& !CoolDownHandler.hasCooldown(p)) {
				p.setHealth(p.getHealth() + Am1);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);

			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getHealth() + Am1 > p.getMaxHealth() 
					&& p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER 
					&& p.getItemInHand().hasItemMeta() && (ChatColor.GOLD
							+ "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && !CoolDownHandler.hasCooldown(p)) {
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);

			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() && p.getItemInHand().getAmount() >= 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) 
					&& CoolDownHandler.hasCooldown(p)) {
				// Full-health clicks were caught earlier, so this catches every wounded bandage
				// click during a cooldown, for any stack size.
				AB(p, ChatColor.RED + "You must wait atleast "
						+ "3 seconds between bandages.");

			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getHealth() + Am1 > p.getMaxHealth() 
					&& p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER 
					&& p.getItemInHand().hasItemMeta() && (ChatColor.GOLD
							+ "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				// The last bandage is removed by clearing the held slot. The single-bandage
				// branches start a new cooldown too.
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() == 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				// With the last bandage and at least 3 health missing, the slot is emptied and
				// health rises by exactly Am1.
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getHealth() + Am1);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType()
					== Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage")
					.equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			}
			else if(p.getItemInHand().getType() == Material.PAPER && !p.getItemInHand().hasItemMeta()) {
				// Plain paper without item meta gets an empty action-bar message, overwriting what
				// the bar showed.
				AB(p, "");
			}
			else if(p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && !(ChatColor.GOLD + "Bandage")
					.equals(p.getItemInHand().getItemMeta().getDisplayName())) {
				// Uses case-sensitive equals, unlike the bandage tests above, so an exactly named
				// bandage held without Bandage.Use matches no branch and sends nothing.
				AB(p, "");
			}

		}
	}
}
