// Stand-in for the server (see README): a player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public interface Player extends HumanEntity, CommandSender {
	double getHealth();

	double getMaxHealth();

	void setHealth(double health);

	boolean addPotionEffect(PotionEffect effect);

	UUID getUniqueId();
}
