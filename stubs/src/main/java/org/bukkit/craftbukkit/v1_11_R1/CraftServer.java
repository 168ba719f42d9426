// Stand-in for the server (see README): the server of build v1_11_R1.
package org.bukkit.craftbukkit.v1_11_R1;

import java.io.PrintStream;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;

public class CraftServer extends org.bukkit.craftbukkit.CraftServer {
	public CraftServer(PrintStream out) {
		super(out);
	}

	@Override
	protected CraftPlayer createPlayer(String name) {
		return new CraftPlayer(this, name);
	}
}
