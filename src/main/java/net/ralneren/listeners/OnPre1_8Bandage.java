/*
 * Handles right clicks with a gold-named "Bandage" paper by players holding Bandage.Use, and sends
 * all feedback through ordinary sendMessage chat rather than server-specific packets. A successful
 * use heals up to 3 health, grants Speed for 1 to 500 ticks, consumes one bandage and starts a
 * CoolDownHandler cooldown. onRightClick tests its else-if branches in order, and the first match
 * wins. Full health is checked before anything else, and an active cooldown is checked before the
 * single-bandage branches. Only Bukkit API classes are imported, so the listener does not depend
 * on one server build.
 */
package net.ralneren.listeners;

import Utils.CoolDownHandler;

import net.ralneren.BandageCraft;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class OnPre1_8Bandage implements Listener {
	/**
	 * The plugin is not stored; the class has no fields and keeps no state between events.
	 */
	@SuppressWarnings("unused")
	public OnPre1_8Bandage(BandageCraft plugin){
	}

	@SuppressWarnings("unused")
	@EventHandler
	public void onRightClick(PlayerInteractEvent e){
		Player p = e.getPlayer();
		// With a maximum of 20, a player at 12 is raised to 15, while one at 19 is set to 20
		// because fewer than 3 points are missing.
		double healAmount = 3;
		// The int cast truncates a value in [1,501), giving a Speed length of 1 to 500 ticks.
		int speedDuration = (int)(Math.random()*500+1);
		// PHYSICAL and the two left-click actions are excluded, leaving only right clicks on air
		// or a block.
		if((e.getAction() != Action.PHYSICAL)
	  	   && (e.getAction() != Action.LEFT_CLICK_AIR) 
	  	   && (e.getAction() != Action.LEFT_CLICK_BLOCK)){
		// The name must match the gold colour code plus "Bandage", ignoring case. A null display
		// name never matches, so unnamed paper with meta skips every bandage branch.
		if((p.hasPermission("Bandage.Use")) && (p.getHealth() == p.getMaxHealth()) && (p.getItemInHand().getAmount() >= 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))){
			p.sendMessage(ChatColor.RED + "You have no wounds.");
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() <=(p.getMaxHealth()-healAmount)) && (p.getItemInHand().getAmount() > 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (!CoolDownHandler.hasCooldown(p))){
			p.setHealth(p.getHealth()+healAmount);
			// In the stacked branches, amplifier 3 gives Speed level IV, since amplifiers count
			// from zero.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 3));
			p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
			p.sendMessage(ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() > (p.getMaxHealth()-healAmount)) && (p.getItemInHand().getAmount() > 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (!CoolDownHandler.hasCooldown(p))){
			p.setHealth(p.getMaxHealth());
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 3));
			p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
			p.sendMessage(ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() <= (p.getMaxHealth()-healAmount)) && (p.getItemInHand().getAmount() > 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (!CoolDownHandler.hasCooldown(p))){
			p.setHealth(p.getHealth()+healAmount);
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 3));
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			p.sendMessage(ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() < p.getMaxHealth()) && ((p.getHealth() + healAmount) > p.getMaxHealth()) && (p.getItemInHand().getAmount() > 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (!CoolDownHandler.hasCooldown(p))){
			p.setHealth(p.getMaxHealth());
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 3));
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			// This branch announces the bandage in aqua, while the others use green.
			p.sendMessage(ChatColor.AQUA + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() <= p.getMaxHealth()) && (p.getItemInHand().getAmount() >= 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (CoolDownHandler.hasCooldown(p))){
			p.sendMessage(ChatColor.RED + "You must wait atleast 3 seconds between bandages."); 
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() < p.getMaxHealth()) && ((p.getHealth() + healAmount) > p.getMaxHealth()) && (p.getItemInHand().getAmount() == 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))){
			// A single bandage clears its slot and starts a cooldown. The branch above still
			// blocks it while an earlier cooldown lasts.
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			p.setHealth(p.getMaxHealth());
			// In the single-bandage branches, amplifier 2 gives Speed level III, one level below
			// the stacked branches.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			p.sendMessage(ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() <= (p.getMaxHealth()-healAmount)) && (p.getItemInHand().getAmount() == 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))){
			// Clearing the held slot removes the only bandage before 3 health is added.
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			p.setHealth(p.getHealth()+healAmount);
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			p.sendMessage(ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() < p.getMaxHealth()) && (p.getItemInHand().getAmount() == 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))){
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			p.setHealth(p.getMaxHealth());
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			p.sendMessage(ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.getItemInHand().getType() == Material.PAPER) && (!p.getItemInHand().hasItemMeta())){
			p.sendMessage("");
		}
		else if((p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && (!(ChatColor.GOLD + "Bandage").equals(p.getItemInHand().getItemMeta().getDisplayName()))){
			p.sendMessage("");
		}
}
}

}
