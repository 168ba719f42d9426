/*
 * Turns a right click with a paper item named in gold as "Bandage" into healing. Players with the
 * Bandage.Use permission regain up to 3 health, gain a Speed effect of random length, spend one
 * bandage and are put on the cooldown that CoolDownHandler tracks. onRightClick tests the health,
 * stack and cooldown cases as one ordered if/else chain, so only the first matching branch acts.
 * Every outcome is reported through AB, which writes to the action bar using the v1_8_R1 server's
 * packet classes.
 */
package net.ralneren.listeners;

import Utils.CoolDownHandler;

import net.minecraft.server.v1_8_R1.ChatSerializer;
import net.minecraft.server.v1_8_R1.IChatBaseComponent;
import net.minecraft.server.v1_8_R1.PacketPlayOutChat;
import net.ralneren.BandageCraft;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class OnBandage_1_8_R1 implements Listener {

	/**
	 * Builds a JSON text component by joining the message into a string and sends it as a chat
	 * packet with position byte 2, which the 1.8 client shows above the hotbar instead of in the
	 * chat window. The cast needs the server's own CraftPlayer implementation.
	 */
	public static void AB(Player player, String message){
		CraftPlayer p = (CraftPlayer) player;
		IChatBaseComponent cbc = ChatSerializer.a("{\"text\": \"" + message + "\"}");
		PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
		p.getHandle().playerConnection.sendPacket(ppoc);
	}
	
	/**
	 * The plugin argument is not stored, so the listener holds no state of its own and reads
	 * cooldowns only through CoolDownHandler's static methods.
	 */
	public OnBandage_1_8_R1(BandageCraft plugin){
	}

@EventHandler
public void onRightClick(PlayerInteractEvent e){
	
	Player p = e.getPlayer();
	
	// Health restored by one bandage, in health points where 2 make one heart, so 3 is one and a
	// half hearts.
	double Am1 = 3;
	
	int SPMIN = 1;
	int SPMAX = 500;
	// Speed duration in ticks: Math.random() lies in [0,1), so the sum lies in [1,501) and the
	// cast truncates it to a value from 1 to 500; for example, 0.4 gives 201.
	int SP = (int) (Math.random() * SPMAX + SPMIN);
	
	// Only right clicks pass, on air or on a block; left clicks and physical interactions such as
	// stepping on plates fall through untouched.
	if (e.getAction() != Action.PHYSICAL && e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.LEFT_CLICK_BLOCK){
		
	
	// Tested first so that a player at full health never spends a bandage, whatever the cooldown
	// or stack size.
	if (p.hasPermission("Bandage.Use") && p.getHealth() == p.getMaxHealth() && p.getItemInHand().getAmount() >= 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())){
		
		AB(p, ChatColor.RED + "You have no wounds."); 
	}
	else if (p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && !CoolDownHandler.hasCooldown(p)){
		
				p.setHealth(p.getHealth() + Am1);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				 AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				 CoolDownHandler.addCooldown(p);
		}
	
	else if (p.hasPermission("Bandage.Use") && p.getHealth() > p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && !CoolDownHandler.hasCooldown(p)){
		
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
		}
	

	else if (p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && !CoolDownHandler.hasCooldown(p)){
		
			p.setHealth(p.getHealth() + Am1);
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			 AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
			 CoolDownHandler.addCooldown(p);
	}
	
	
	else if (p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getHealth() + Am1 > p.getMaxHealth() && p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && !CoolDownHandler.hasCooldown(p)){
		
		p.setHealth(p.getMaxHealth());
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
		p.getInventory().clear(p.getInventory().getHeldItemSlot());
		 AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
		 CoolDownHandler.addCooldown(p);
	}
	
	
	else if (p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() && p.getItemInHand().getAmount() >= 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && CoolDownHandler.hasCooldown(p)){
		
		AB(p, ChatColor.RED + "You must wait atleast 3 seconds between bandages."); 
	}
	
	
	else if (p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getHealth() + Am1 > p.getMaxHealth() && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())){
	
	p.getInventory().clear(p.getInventory().getHeldItemSlot());
		p.setHealth(p.getMaxHealth());
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
		 AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
		 CoolDownHandler.addCooldown(p);
	}
	
	
	else if (p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())){
	
	p.getInventory().clear(p.getInventory().getHeldItemSlot());
		p.setHealth(p.getHealth() + Am1);
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
		 AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
		 CoolDownHandler.addCooldown(p);
	}
	

	else if (p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())){
	
	p.getInventory().clear(p.getInventory().getHeldItemSlot());
		p.setHealth(p.getMaxHealth());
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
		AB(p, ChatColor.GREEN + "You have put a bandage on your wounds"); 
		CoolDownHandler.addCooldown(p);
	}
	else if (p.getItemInHand().getType() == Material.PAPER && !p.getItemInHand().hasItemMeta()){
		AB(p, "");
	}
	else if (p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && !(ChatColor.GOLD + "Bandage").equals(p.getItemInHand().getItemMeta().getDisplayName())){
		AB(p, "");
	}

}
}
}
