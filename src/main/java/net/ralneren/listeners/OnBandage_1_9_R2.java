/*
 * Handles right clicks with a gold-named "Bandage" paper by players holding the Bandage.Use
 * permission. A successful use heals up to 3 health, grants Speed, uses up one bandage and starts
 * a CoolDownHandler cooldown. onRightClick walks a long else-if chain in order, so the first
 * matching branch decides. Full health and an active cooldown each stop the heal with a message.
 * All feedback goes through AB, which writes an action-bar chat packet straight to the player's
 * connection using the 1_9_R2 server classes, so the listener depends on that server build.
 */
package net.ralneren.listeners;

import Utils.CoolDownHandler;

import net.minecraft.server.v1_9_R2.IChatBaseComponent;
import net.minecraft.server.v1_9_R2.PacketPlayOutChat;
import net.ralneren.BandageCraft;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

@SuppressWarnings({ "unused", "deprecation" })
public class OnBandage_1_9_R2 implements Listener {
	// The plugin argument is not kept, and the class has no fields, so the listener itself holds
	// no state between events.
	@SuppressWarnings("unused")
	public OnBandage_1_9_R2(BandageCraft plugin){
	}
	
	// Shows the message in the player's action bar (chat packet type 2).
	public static void AB(Player player, String message) {
		
		  
		  // The cast works only when the Player is the CraftBukkit 1_9_R2 implementation; on any
		  // other build it throws ClassCastException.
		  CraftPlayer p = (CraftPlayer) player;  
		  // The message becomes the text value of a JSON chat component, so ChatColor codes added
		  // by callers travel inside that value.
		  IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message + "\"}");  
		  PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);  
		  // getHandle exposes the server-side player, whose playerConnection sends the packet
		  // directly instead of going through the Bukkit chat API.
		  p.getHandle().playerConnection.sendPacket(ppoc); 
		  }

	// Branch order matters. The full-health test comes first and does not look at the cooldown, so
	// a full-health player always gets "no wounds". The cooldown branch sits before the
	// single-bandage branches, which do not test the cooldown themselves, so they run only when
	// none is active.
	@SuppressWarnings("unused")
	@EventHandler
	public void onRightClick(PlayerInteractEvent e){
		Player p = e.getPlayer();
		// Each use restores up to 3 health points. With a maximum of 20, a player at 15 goes to
		// 18, while one at 18.5 is set straight to 20.
		double healAmount = 3;
		// Math.random() is in [0,1), so after the int cast truncates, the Speed length is a whole
		// number of ticks from 1 to 500.
		int speedDuration = (int)(Math.random()*500+1);
		// Only the two right-click actions pass this test; physical triggers and left clicks are
		// ignored.
		if((e.getAction() != Action.PHYSICAL)
	  	   && (e.getAction() != Action.LEFT_CLICK_AIR) 
	  	   && (e.getAction() != Action.LEFT_CLICK_BLOCK)){
		// equalsIgnoreCase returns false for a null display name, so paper with meta but no custom
		// name falls through. The expected name includes the gold colour code, so an uncoloured
		// "Bandage" does not match.
		if((p.hasPermission("Bandage.Use")) && (p.getHealth() == p.getMaxHealth()) && (p.getItemInHand().getAmount() >= 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))){
			AB(p, ChatColor.RED + "You have no wounds.");
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() <=(p.getMaxHealth()-healAmount)) && (p.getItemInHand().getAmount() > 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (!CoolDownHandler.hasCooldown(p))){
			p.setHealth(p.getHealth()+healAmount);
			// Amplifier 2 is Speed level III, since Bukkit amplifiers count from zero.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
			AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() > (p.getMaxHealth()-healAmount)) && (p.getItemInHand().getAmount() > 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (!CoolDownHandler.hasCooldown(p))){
			p.setHealth(p.getMaxHealth());
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
			AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() <= (p.getMaxHealth()-healAmount)) && (p.getItemInHand().getAmount() > 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (!CoolDownHandler.hasCooldown(p))){
			p.setHealth(p.getHealth()+healAmount);
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() < p.getMaxHealth()) && ((p.getHealth() + healAmount) > p.getMaxHealth()) && (p.getItemInHand().getAmount() > 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (!CoolDownHandler.hasCooldown(p))){
			p.setHealth(p.getMaxHealth());
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() <= p.getMaxHealth()) && (p.getItemInHand().getAmount() >= 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) && (CoolDownHandler.hasCooldown(p))){
			AB(p, ChatColor.RED + "You must wait atleast 3 seconds between bandages.");
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() < p.getMaxHealth()) && ((p.getHealth() + healAmount) > p.getMaxHealth()) && (p.getItemInHand().getAmount() == 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))){
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			p.setHealth(p.getMaxHealth());
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() <= (p.getMaxHealth()-healAmount)) && (p.getItemInHand().getAmount() == 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))){
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			p.setHealth(p.getHealth()+healAmount);
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.hasPermission("Bandage.Use")) && (p.getHealth() < p.getMaxHealth()) && (p.getItemInHand().getAmount() == 1) && (p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))){
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			p.setHealth(p.getMaxHealth());
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedDuration, 2));
			AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
			CoolDownHandler.addCooldown(p);
		}
		else if((p.getItemInHand().getType() == Material.PAPER) && (!p.getItemInHand().hasItemMeta())){
			AB(p, "");
		}
		else if((p.getItemInHand().getType() == Material.PAPER) && (p.getItemInHand().hasItemMeta()) && (!(ChatColor.GOLD + "Bandage").equals(p.getItemInHand().getItemMeta().getDisplayName()))){
			AB(p, "");
		}
}
}

}
