// Stand-in for the server (see README): a recipe whose ingredients may lie anywhere in the grid.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(Objects.requireNonNull(ingredient, "ingredient"));
		return this;
	}

	public List<Material> getIngredientList() {
		return new ArrayList<>(ingredients);
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}
}
