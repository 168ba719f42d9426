/*
 * Turns a right-click with a bandage into healing. A bandage is a PAPER item whose display name
 * matches gold "Bandage", ignoring case, and the player needs the Bandage.Use permission.
 * onRightClick tests a chain of if/else-if branches in order, and the first match decides what
 * happens. The player is refused at full health or while CoolDownHandler.hasCooldown reports a
 * cooldown. Otherwise the player is healed by up to 3 health, gets a Speed effect of random
 * length, loses one bandage and starts a cooldown through CoolDownHandler.addCooldown. Every
 * outcome is shown through AB, which sends a raw chat packet to the player's action bar.
 */
package net.ralneren.listeners;

import Utils.CoolDownHandler;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutChat;
import net.ralneren.BandageCraft;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class OnBandage_1_11_R1 implements Listener {

	public OnBandage_1_11_R1(BandageCraft instance) {
	}

	// Sends the message to the player's action bar
	public static void AB(Player player, String message) {
		// The cast only succeeds on a CraftBukkit v1_11_R1 server; any other Player implementation
		// throws ClassCastException here.
		CraftPlayer craftPlayer = (CraftPlayer) player;
		// The message goes verbatim between the quotes of the JSON text field and is then parsed
		// into a chat component, so ChatColor codes travel through as part of the text.
		IChatBaseComponent component = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message + "\"}");
		PacketPlayOutChat packet = new PacketPlayOutChat(component, (byte) 2);
		// The packet is written straight to the player's network connection rather than through
		// the Bukkit messaging API.
		craftPlayer.getHandle().playerConnection.sendPacket(packet);
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Health restored per bandage; the branches compare health against max minus this amount
		// to choose between adding it and capping at max.
		double healAmount = 3;
		// Speed duration in ticks, drawn once per event even when no branch uses it. Math.random()
		// lies in [0, 1), so 0 gives 1 and 0.999 gives (int) 500.5 = 500, a range of 1 to 500.
		int speedTicks = ((int) (500.0D * Math.random() + 1));

		// Only the right-click actions, on air or on a block, pass this filter; left clicks and
		// physical triggers do nothing.
		if ((e.getAction() != Action.PHYSICAL) && (e.getAction() != Action.LEFT_CLICK_AIR) && (e.getAction() != Action.LEFT_CLICK_BLOCK)) {
			// Branch order matters because the conditions overlap. The full-health check comes
			// first, so a full-health player on cooldown is told "no wounds". The cooldown check
			// sits above the single-bandage branches, so those need no cooldown test of their own.
			// Health is compared with exact double equality. If the permission or a bandage check
			// fails, the last two branches send an empty action-bar message. This happens for
			// paper without meta, and for paper whose name fails a case-sensitive equals against
			// gold "Bandage", which includes a missing display name.
			if ((p.hasPermission("Bandage.Use")) && (p.getHealth() == p.getMaxHealth()) && (p.getItemInHand().getAmount() >= 1)
					&& (p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())))
				AB(p, ChatColor.RED + "You have no wounds.");
			else if ((p.hasPermission("Bandage.Use")) && (p.getHealth() <= p.getMaxHealth() - healAmount) && (p.getItemInHand().getAmount() > 1)
					&& (p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))
					&& ((!CoolDownHandler.hasCooldown(p)))) {
				// Plain heal from a stack of two or more: with max 20 and health 15, the test 15
				// <= 17 passes, health becomes 18 and a stack of 5 drops to 4.
				p.setHealth(p.getHealth() + healAmount);
				// The amplifier is zero-based, so 2 gives Speed III for speedTicks ticks.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedTicks, 2));
				// Lowering the amount in place is enough here, because the stack holds more than
				// one and at least one bandage remains.
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				// The cooldown starts only after a successful heal, so refusals never extend it.
				CoolDownHandler.addCooldown(p);
			} else if ((p.hasPermission("Bandage.Use")) && (p.getHealth() > p.getMaxHealth() - healAmount) && (p.getItemInHand().getAmount() > 1)
					&& (p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))
					&& ((!CoolDownHandler.hasCooldown(p)))) {
				// Near-full case: health 18.5 with max 20 fails 18.5 <= 17, so health is set to 20
				// rather than 21.5, which keeps setHealth within the range Bukkit accepts.
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedTicks, 2));
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if ((p.hasPermission("Bandage.Use")) && (p.getHealth() <= p.getMaxHealth() - healAmount) && (p.getItemInHand().getAmount() > 1)
					&& (p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))
					&& ((!CoolDownHandler.hasCooldown(p)))) {
				p.setHealth(p.getHealth() + healAmount);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedTicks, 2));
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if ((p.hasPermission("Bandage.Use")) && (p.getHealth() < p.getMaxHealth()) && (p.getHealth() + healAmount > p.getMaxHealth())
					&& (p.getItemInHand().getAmount() > 1)
					&& (p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))
					&& ((!CoolDownHandler.hasCooldown(p)))) {
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedTicks, 2));
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if ((p.hasPermission("Bandage.Use")) && (p.getHealth() <= p.getMaxHealth()) && (p.getItemInHand().getAmount() >= 1)
					&& (p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))
					&& (CoolDownHandler.hasCooldown(p)))
				AB(p, ChatColor.RED + "You must wait atleast 3 seconds between bandages.");
			else if ((p.hasPermission("Bandage.Use")) && (p.getHealth() < p.getMaxHealth()) && (p.getHealth() + healAmount > p.getMaxHealth())
					&& (p.getItemInHand().getAmount() == 1)
					&& (p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))) {
				// With one bandage left, the held slot is cleared rather than set to zero. The
				// single-item branches run only when no cooldown is active, because the cooldown
				// branch above catches every held bandage, and they start a new one.
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				// Health 19 with max 20 passes 19 < 20 and 22 > 20, so health becomes 20 and the
				// last bandage is gone.
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedTicks, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if ((p.hasPermission("Bandage.Use")) && (p.getHealth() <= p.getMaxHealth() - healAmount) && (p.getItemInHand().getAmount() == 1)
					&& (p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))) {
				// Every condition was read before the slot is cleared, so clearing it first does
				// not change the result: health 10 with max 20 ends at 13.
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getHealth() + healAmount);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedTicks, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if ((p.hasPermission("Bandage.Use")) && (p.getHealth() < p.getMaxHealth()) && (p.getItemInHand().getAmount() == 1)
					&& (p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& ((ChatColor.GOLD + "Bandage").equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()))) {
				p.getInventory().clear(p.getInventory().getHeldItemSlot());
				p.setHealth(p.getMaxHealth());
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speedTicks, 2));
				AB(p, ChatColor.GREEN + "You have put a bandage on your wounds");
				CoolDownHandler.addCooldown(p);
			} else if ((p.getItemInHand().getType() == Material.PAPER) && (!p.getItemInHand().hasItemMeta()))
				AB(p, "");
			else if ((p.getItemInHand().getType() == Material.PAPER)
					&& (p.getItemInHand().hasItemMeta())
					&& (!(ChatColor.GOLD + "Bandage").equals(p.getItemInHand().getItemMeta().getDisplayName())))
				AB(p, "");
		}
	}
}
