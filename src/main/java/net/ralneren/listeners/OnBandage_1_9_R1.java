/*
 * Handles bandage right-clicks against the v1_9_R1 server classes: a gold-named paper item
 * restores up to 3 health, adds Speed for a random number of ticks, is used up and starts a
 * per-player cooldown kept by CoolDownHandler. The handler walks an else-if chain in which the
 * first true condition wins. Full health is reported before cooldowns are checked, and the wait
 * message is checked before the single-bandage branches. Every message reaches the player through
 * AB as an action-bar packet.
 */
package net.ralneren.listeners;

import Utils.CoolDownHandler;

import net.minecraft.server.v1_9_R1.IChatBaseComponent;
import net.minecraft.server.v1_9_R1.PacketPlayOutChat;
import net.ralneren.BandageCraft;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no state; only CoolDownHandler remembers earlier uses between events.
 */
public class OnBandage_1_9_R1 implements Listener {
	/**
	 * The plugin reference is not kept.
	 */
	public OnBandage_1_9_R1(BandageCraft plugin) {
		
	}
	// Sends the message to the player's action bar
	public static void AB(Player player, String message) {
        // The cast needs the CraftBukkit player class of this exact server package, or it throws
        // ClassCastException.
        CraftPlayer p = (CraftPlayer)player;
        // Wraps the message, ChatColor codes included, in a JSON object with a single text field
        // and parses it into a component.
        IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message + "\"}");
        // Byte 2 selects the action-bar position for the chat packet.
        PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
        p.getHandle().playerConnection.sendPacket(ppoc);
    }
	/**
	 * Listens to every PlayerInteractEvent; at most one branch below runs per click.
	 */
	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Amount of health a bandage will replenish
		double Am1 = 3;
		// Ticks of Speed, 1 to 500: the random factor in [0, 1) times 500, plus 1, truncated by
		// the int cast. A roll of 0.9991 gives 500.
		int SP = (int) ((Math.random() * ((500 - 1) + 1)) + 1);
		// Passes only RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK.
		if((e.getAction() != Action.PHYSICAL) && (e.getAction() != Action.LEFT_CLICK_AIR) && (e.getAction() != Action.LEFT_CLICK_BLOCK)) {
			// Runs before any cooldown test, so full-health players get this message even while
			// waiting.
			if(p.hasPermission("Bandage.Use") && p.getHealth() == p.getMaxHealth() && p.getItemInHand().getAmount() >= 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				// No bandage is used and the cooldown is left as it was.
				AB(p, ChatColor.RED + "You have no wounds.");
			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && !CoolDownHandler.hasCooldown(p)) {
				// Health is at most max minus 3 here, so the sum stays within the maximum.
				p.setHealth(p.getHealth() + Am1);
				// Amplifier 2 means Speed level three.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				// More than one bandage is held, so reducing the amount by one leaves a stack
				// behind.
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				// The next click during this cooldown reaches the wait-message branch.
				CoolDownHandler.addCooldown(p);
				
			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() > p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && !CoolDownHandler.hasCooldown(p)) {
				// Under 3 health is missing, so health is capped: max 20 with health 19 gives 20.
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);

			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && !CoolDownHandler.hasCooldown(p)) {
				p.setHealth(p.getHealth() + Am1);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);

			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getHealth() + Am1 > p.getMaxHealth() 
					&& p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && !CoolDownHandler.hasCooldown(p)) {
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);

			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() && p.getItemInHand().getAmount() >= 1 
					&& p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() 
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && CoolDownHandler.hasCooldown(p)) {
				// Any wounded player holding bandages with an active cooldown stops here, which is
				// why the single-bandage branches below skip the cooldown test.
				AB(p, ChatColor.RED + "You must wait atleast 3 seconds between bandages.");

			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getHealth() + Am1 > p.getMaxHealth() && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				// Clearing the held slot takes the final bandage. These last-bandage branches do
				// add a cooldown too.
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				// Last bandage with 3 or more health missing: the slot is emptied and exactly Am1
				// is added.
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getHealth() + Am1);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			}
			else if(p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			}
			else if(p.getItemInHand().getType() == Material.PAPER && !p.getItemInHand().hasItemMeta()) {
				// An empty message clears the action bar for paper without item meta.
				AB(p, "");
			}
			else if(p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta() && !(ChatColor.GOLD + "Bandage").equals(p.getItemInHand().getItemMeta().getDisplayName())) {
				// Case-sensitive equals here, unlike the equalsIgnoreCase tests above, so only
				// paper whose name differs from the bandage name exactly gets the empty message.
				AB(p, "");
			}
			
		}
	}
}
