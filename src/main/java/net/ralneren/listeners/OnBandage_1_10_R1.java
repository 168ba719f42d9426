/*
 * Handles right-clicks with a PAPER item named Bandage in gold, for servers on 1_10_R1 internals.
 * The branches of one else-if chain are tried in order and the first match wins. A use restores 3
 * health, capped at max health, and grants Speed III for a random duration. It also removes one
 * item and starts the 3-second cooldown shared through CoolDownHandler. Feedback appears in the
 * action bar via a raw chat packet.
 */
package net.ralneren.listeners;

import Utils.CoolDownHandler;

import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutChat;
import net.ralneren.BandageCraft;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class OnBandage_1_10_R1 implements Listener{

	public OnBandage_1_10_R1(BandageCraft plugin) {
	}
	

	// sends the message to the player's action bar
	public static void AB(Player player, String message) {
		CraftPlayer craftPlayer = (CraftPlayer) player;
		IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer
				.a("{\"text\": \"" + message + "\"}");
		// Type byte 2 places the text above the hotbar instead of in the chat window.
		PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
		craftPlayer.getHandle().playerConnection.sendPacket(ppoc);
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Health restored per bandage, and also the margin used to decide between adding 3 and
		// setting health to max.
		double Am1 = 3;
		// Speed duration in ticks: Math.random() is in [0,1), so the product stays below 500, and
		// adding 1 then truncating gives 1 to 500.
		int SP = (int) (Math.random() * 500 + 1);
		// Among the Action values, only RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK pass this test.
		if (e.getAction() != Action.PHYSICAL && e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.LEFT_CLICK_BLOCK) {
			if (p.hasPermission("Bandage.Use") && p.getHealth() == p.getMaxHealth() && p.getItemInHand().getAmount() >= 1 && p.getItemInHand().getType() == Material.PAPER
					&& p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				// At full health the bandage is never used, whatever the cooldown.
				AB(p, ChatColor.RED + "You have no wounds.");
			} else if (p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER
					&& p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())
					&& !CoolDownHandler.hasCooldown(p)) {
				// Reached when the stack holds more than one, at least 3 health is missing and no
				// cooldown runs. For example, 10 of 20 health becomes 13 and the stack shrinks by
				// one.
				p.setHealth(p.getHealth() + Am1);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if (p.hasPermission("Bandage.Use") && p.getHealth() > p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER
					&& p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())
					&& !CoolDownHandler.hasCooldown(p)) {
				// Same stack case with less than 3 missing, so health is set to max instead. For
				// example, 18.5 of 20 becomes 20.
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if (p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER
					&& p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())
					&& !CoolDownHandler.hasCooldown(p)) {
				p.setHealth(p.getHealth() + Am1);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if (p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getHealth() + Am1 > p.getMaxHealth() && p.getItemInHand().getAmount() > 1 && p.getItemInHand().getType() == Material.PAPER
					&& p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())
					&& !CoolDownHandler.hasCooldown(p)) {
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if (p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() && p.getItemInHand().getAmount() >= 1 && p.getItemInHand().getType() == Material.PAPER
					&& p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())
					&& CoolDownHandler.hasCooldown(p)) {
				// Any attempt while the cooldown runs ends here, for any stack size, because full
				// health was already caught by the first branch.
				AB(p, ChatColor.RED + "You must wait atleast 3 seconds between bandages.");
			} else if (p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getHealth() + Am1 > p.getMaxHealth() && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER
					&& p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				// The one-item branches below have no cooldown test because the branch above
				// already caught an active cooldown. With one bandage left, the held slot is
				// cleared instead of decremented. Here less than 3 health is missing, so health
				// goes to max.
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if (p.hasPermission("Bandage.Use") && p.getHealth() <= p.getMaxHealth() - Am1 && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER
					&& p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				// At least 3 missing with a single bandage: for example, 12 of 20 becomes 15 and
				// the slot is emptied.
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getHealth() + Am1);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if (p.hasPermission("Bandage.Use") && p.getHealth() < p.getMaxHealth() && p.getItemInHand().getAmount() == 1 && p.getItemInHand().getType() == Material.PAPER
					&& p.getItemInHand().hasItemMeta()
					&& (ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, SP, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if (p.getItemInHand().getType() == Material.PAPER && !p.getItemInHand().hasItemMeta()) {
				// Plain paper without item meta only gets an empty action bar message; health and
				// the item are untouched.
				AB(p, "");
			} else if (p.getItemInHand().getType() == Material.PAPER && p.getItemInHand().hasItemMeta()
					&& !(ChatColor.GOLD + "Bandage").equals(p.getItemInHand().getItemMeta().getDisplayName())) {
				// This comparison is case-sensitive, while the healing branches above use
				// equalsIgnoreCase.
				AB(p, "");
			}
		}
	}
				
}
