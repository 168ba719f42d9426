/*
 * Handles the plugin's command. With no arguments, a player who has the BandageCraft.Bandage
 * permission receives one item of the configured BaseMaterial, named "Bandage" in gold; every
 * other case does nothing.
 */
package Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class bcCommand implements CommandExecutor {

	/**
	 * The main plugin class assigns this in onEnable, and onCommand reads the config through it,
	 * so it must be set before any command runs.
	 */
	public static Plugin BandageCraft;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length == 0) {
			if (sender instanceof Player) {
				if (sender.hasPermission("BandageCraft.Bandage")) {
					Player player = (Player) sender;
					ItemStack bandage = new ItemStack(Material.getMaterial(BandageCraft.getConfig().getString("BaseMaterial")), 1);
					ItemMeta im = bandage.getItemMeta();
			        im.setDisplayName(ChatColor.GOLD + "Bandage");
			        bandage.setItemMeta(im);
					bandage.setAmount(1);
					sender.sendMessage(ChatColor.GREEN + "Here, have a " + ChatColor.GOLD + "Bandage");
					player.getInventory().addItem(bandage);
				}
			}
		}
		// Returning true in every case stops the server from printing the command's usage text.
		return true;
	}
}
