/*
 * Plugin entry point. onEnable publishes a plugin handle to static fields, logs the version, adds
 * the shapeless Bandage recipe, loads config.yml, wires the command executor and registers the
 * crafting-permission listener. It then chooses a bandage listener built for the running server's
 * internals. If the version segment can't be read or matches no supported version, it registers
 * the pre-1.8 listener, which uses chat messages instead.
 */
package net.ralneren;

import Utils.bcCommand;

import java.io.File;
import java.util.logging.Logger;

import net.ralneren.listeners.OnBandageCraft;
import net.ralneren.listeners.OnBandage_1_10_R1;
import net.ralneren.listeners.OnBandage_1_11_R1;
import net.ralneren.listeners.OnBandage_1_12_R1;
import net.ralneren.listeners.OnBandage_1_8_R1;
import net.ralneren.listeners.OnBandage_1_8_R2;
import net.ralneren.listeners.OnBandage_1_8_R3;
import net.ralneren.listeners.OnBandage_1_9_R1;
import net.ralneren.listeners.OnBandage_1_9_R2;
import net.ralneren.listeners.OnPre1_8Bandage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class BandageCraft extends JavaPlugin implements Listener{

	public final Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Handle to this plugin as looked up by name; loadConfiguration reloads through it, and
	 * onEnable copies it into bcCommand.
	 */
	public static Plugin BandageCraft;

	/**
	 * Looks the plugin up in the plugin manager under the name BandageCraft instead of returning
	 * this.
	 */
	public Plugin getPlugin(){
		return Bukkit.getServer().getPluginManager().getPlugin("BandageCraft");
	}

	public void onEnable(){
		BandageCraft = getPlugin();
		// bcCommand reads its BaseMaterial through this handle, so the handle is set before the
		// executor is registered below.
		bcCommand.BandageCraft = BandageCraft;
		PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Version: " + pdfFile.getVersion());
        BandageRecipe();
        loadConfiguration();
        this.getCommand("BandageCraft").setExecutor(new bcCommand());
        // The listener's constructor ignores its argument, so null is passed.
        getServer().getPluginManager().registerEvents(new OnBandageCraft(null), this);
        // verdetect registers the version-specific listener itself. It returns false when the
        // version segment is missing or names no listed version.
        if (verdetect()){
        	getLogger().info("Actionbars are compatable with your server");
        }
        else {
        	getLogger().severe("enabling Pre-1.8 class - messages in chat");
        	getServer().getPluginManager().registerEvents(new OnPre1_8Bandage(null), this);
        }
	}
	
	
	//server version detection
	private boolean verdetect(){
		String ver;
		try {
			// The CraftBukkit server class lives in a package such as
			// org.bukkit.craftbukkit.v1_12_R1. Turning dots into commas and splitting yields
			// segments whose fourth, index 3, is v1_12_R1.
			ver = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch (ArrayIndexOutOfBoundsException e) {
			// A package with fewer than four segments lands here and counts as unsupported.
			return false;
		}
		getLogger().info("Your server is running version " + ver);
		// Each case registers exactly one listener compiled against that internals version, and
		// any other string returns false, so onEnable falls back.
		switch (ver){
			case "v1_8_R1":
				getServer().getPluginManager().registerEvents(new OnBandage_1_8_R1(null), this);
				break;
			case "v1_8_R2":
				getServer().getPluginManager().registerEvents(new OnBandage_1_8_R2(null), this);
				break;
			case "v1_8_R3":
				getServer().getPluginManager().registerEvents(new OnBandage_1_8_R3(null), this);
				break;
			case "v1_9_R1":
				getServer().getPluginManager().registerEvents(new OnBandage_1_9_R1(null), this);
				break;
			case "v1_9_R2":
				getServer().getPluginManager().registerEvents(new OnBandage_1_9_R2(null), this);
				break;
			case "v1_10_R1":
				getServer().getPluginManager().registerEvents(new OnBandage_1_10_R1(null), this);
				break;
			case "v1_11_R1":
				getServer().getPluginManager().registerEvents(new OnBandage_1_11_R1(null), this);
				break;
			case "v1_12_R1":
				getServer().getPluginManager().registerEvents(new OnBandage_1_12_R1(null), this);
				break;
			default:
				return false;
		}
		return true;
	}
	

	
	
	// Bandage RECIPE
	private void BandageRecipe(){
		// The result is one PAPER item with the gold display name Bandage, the same type and name
		// the listeners match on.
		ItemStack bandage = new ItemStack(Material.PAPER, 1);
        ItemMeta meta = bandage.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + "Bandage");
        bandage.setItemMeta(meta);

        // The four ingredient names come from the keys Material1 to Material4 and are resolved
        // with Material.getMaterial, which matches enum constant names such as PAPER.
        ShapelessRecipe brecipe = new ShapelessRecipe(bandage);
        brecipe.addIngredient(Material.getMaterial(getConfig().getString("Material1")));
        brecipe.addIngredient(Material.getMaterial(getConfig().getString("Material2")));
        brecipe.addIngredient(Material.getMaterial(getConfig().getString("Material3")));
        brecipe.addIngredient(Material.getMaterial(getConfig().getString("Material4")));
        Bukkit.getServer().addRecipe(brecipe);
	}

	/**
	 * Makes sure the data folder exists, then either writes a new config.yml from the defaults or
	 * keeps the existing file. Both paths reload through the static handle, and any exception is
	 * printed and swallowed so enabling goes on.
	 */
	public void loadConfiguration() {
        try {
            if (!getDataFolder().exists()) {
                getDataFolder().mkdirs();
            }
            File file = new File(getDataFolder(), "config.yml");
            if (!file.exists()) {
                getLogger().info("Config.yml not found, creating!");
                // copyDefaults makes the defaults bundled with the plugin part of the config that
                // saveConfig writes out.
                getConfig().options().copyDefaults(true);
                saveConfig();
                BandageCraft.reloadConfig();
            } else {
                getLogger().info("Config.yml found, loading!");
                // saveDefaultConfig leaves an existing config.yml untouched, so in this branch the
                // file on disk is kept.
                BandageCraft.saveDefaultConfig();
                BandageCraft.reloadConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	public void onDisable(){
		PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Version: " + pdfFile.getVersion() + " Has been disabled!");
	}
}
