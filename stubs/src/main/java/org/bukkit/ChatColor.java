// Stand-in for the server (see README): the colour codes that the plug-in uses.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), GREEN('a'), RED('c'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
