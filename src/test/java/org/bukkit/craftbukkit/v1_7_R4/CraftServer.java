package org.bukkit.craftbukkit.v1_7_R4;

import java.io.PrintStream;

/** The stand-in's unversioned server under the package of build v1_7_R4, a build older than 1.8 that no listener is written for. */
public class CraftServer extends org.bukkit.craftbukkit.CraftServer {
	public CraftServer(PrintStream out) {
		super(out);
	}
}
