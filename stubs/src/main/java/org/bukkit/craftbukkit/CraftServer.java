// Stand-in for the server (see README): the unversioned server of builds before 1.8, and the base of each build's server.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.craftbukkit.inventory.CraftInventoryCrafting;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class CraftServer implements Server {
	private static final Logger LOGGER = Logger.getLogger("Minecraft");
	private final PrintStream out;
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Recipe> recipes = new ArrayList<>();
	private final Map<String, CraftPlayer> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public CraftServer(PrintStream out) {
		this.out = out;
	}

	/** A new player of this server's build. */
	protected CraftPlayer createPlayer(String name) {
		return new CraftPlayer(this, name);
	}

	public void print(String line) {
		out.println(line);
	}

	/** The amount, material and display name of a stack, as the console shows it. */
	public static String describe(ItemStack stack) {
		String name = stack.getItemMeta().getDisplayName();
		return stack.getAmount() + " " + stack.getType() + " \"" + (name == null ? "" : name) + "\"";
	}

	@Override
	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	/** Loads each jar in the folder, registers it under its name and enables it. */
	public void loadPlugins(File folder) {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) return;
		// Jars load and enable in file-name order here, with none of Bukkit's ordering by the
		// depend and softdepend entries of plugin.yml.
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				JavaPlugin plugin = JavaPluginLoader.load(jar, this);
				pluginManager.addPlugin(plugin.getDescription().getName(), plugin);
				plugins.add(plugin);
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, "Could not load " + jar, e);
			}
		}
		for (JavaPlugin plugin : plugins) {
			try {
				plugin.onEnable();
			} catch (Throwable e) {
				LOGGER.log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getName(), e);
			}
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			// An exception from onDisable is not caught here and ends the loop, whereas Bukkit
			// logs it and goes on disabling the other plug-ins.
			plugin.onDisable();
		}
	}

	/** Runs one console line other than stop. */
	public void runLine(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "join":
					players.put(words[1], createPlayer(words[1]));
					break;
				case "perm":
					player(words[1]).grant(words[2]);
					break;
				case "damage":
					player(words[1]).damage(Double.parseDouble(words[2]));
					break;
				case "command":
					command(words[1].equals("console") ? console : player(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
					break;
				case "craft":
					craft(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
					break;
				case "click":
					pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.valueOf(words[2])));
					break;
				case "wait":
					Thread.sleep(Long.parseLong(words[1]));
					break;
				case "status":
					player(words[1]).printStatus();
					break;
				default:
					print("Unknown line: " + line);
			}
		} catch (IllegalArgumentException e) {
			print("Cannot run \"" + line + "\": " + e.getMessage());
		} catch (IndexOutOfBoundsException e) {
			print("Cannot run \"" + line + "\": words are missing");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = players.get(name);
		if (player == null) throw new IllegalArgumentException("unknown player " + name);
		return player;
	}

	private void command(CommandSender sender, String name, String[] args) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(name);
			if (command != null && command.getExecutor() != null) {
				try {
					// What onCommand answers is ignored and no permission is tested here, whereas
					// Bukkit tests the command's permission first and shows its usage message when
					// onCommand answers false.
					command.getExecutor().onCommand(sender, command, name, args);
				} catch (Throwable e) {
					LOGGER.log(Level.SEVERE, "Unhandled exception executing command '" + name + "'", e);
				}
				return;
			}
		}
		print("Unknown command: " + name);
	}

	/** Crafts from a grid of one of each material; a result still there after the event goes to the player. */
	private void craft(CraftPlayer player, String[] names) {
		List<Material> grid = new ArrayList<>();
		for (String name : names) {
			Material material = Material.getMaterial(name);
			if (material == null) throw new IllegalArgumentException("unknown material " + name);
			grid.add(material);
		}
		CraftInventoryCrafting inventory = new CraftInventoryCrafting(grid);
		for (Recipe recipe : recipes) {
			if (recipe instanceof ShapelessRecipe && sameMaterials(((ShapelessRecipe) recipe).getIngredientList(), grid)) {
				inventory.setResult(recipe.getResult());
				pluginManager.callEvent(new CraftItemEvent(inventory, new InventoryView() {
					@Override
					public HumanEntity getPlayer() {
						return player;
					}
				}));
				break;
			}
		}
		ItemStack result = inventory.getResult();
		if (result == null || result.getType() == Material.AIR) {
			print("[" + player.getName() + " crafted] nothing");
			return;
		}
		player.getInventory().addItem(result);
		print("[" + player.getName() + " crafted] " + describe(result));
	}

	private static boolean sameMaterials(List<Material> ingredients, List<Material> grid) {
		List<Material> sortedIngredients = new ArrayList<>(ingredients);
		List<Material> sortedGrid = new ArrayList<>(grid);
		Collections.sort(sortedIngredients);
		Collections.sort(sortedGrid);
		return sortedIngredients.equals(sortedGrid);
	}
}
