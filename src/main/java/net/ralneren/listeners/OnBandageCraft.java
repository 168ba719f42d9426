/*
 * Stops players without the Bandage.Craft permission from crafting a Bandage. At highest priority,
 * a crafting result of type PAPER that carries the gold display name Bandage is replaced with
 * null, emptying the result slot.
 */
package net.ralneren.listeners;

import net.ralneren.BandageCraft;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.plugin.Plugin;

public class OnBandageCraft implements Listener{

	/**
	 * The plugin argument is ignored, and the main class passes null.
	 */
	public OnBandageCraft(BandageCraft plugin) {

	}
	
	public static Plugin BandageCraft;
	
	public Plugin getPlugin(){
		return Bukkit.getServer().getPluginManager().getPlugin("BandageCraft");
	}
	
	/**
	 * The type a blocked result must have, matching the PAPER item the recipe produces.
	 */
	Material BaseM = Material.PAPER;
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void CIE(CraftItemEvent e){
		// The view's player is cast straight to Player before the permission check.
		Player p = (Player) e.getView().getPlayer();
		if (!(p.hasPermission("Bandage.Craft"))){
		if (e.getInventory().getResult().hasItemMeta()){
			if ((ChatColor.GOLD + "Bandage").equals(e.getInventory().getResult().getItemMeta().getDisplayName())){
				if (e.getInventory().getResult().getType() == BaseM){
						e.getInventory().setResult(null);
					}
				}
			}
		}
	}	
}
