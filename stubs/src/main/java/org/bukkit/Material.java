// Stand-in for the server (see README): the materials that the plug-in and its config.yml name.
package org.bukkit;

public enum Material {
	AIR, PAPER, STRING;

	/** The material of that exact name, or null when there is none. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
