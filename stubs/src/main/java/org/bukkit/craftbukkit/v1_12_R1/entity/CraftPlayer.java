// Stand-in for the server (see README): a player of build v1_12_R1.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.craftbukkit.CraftServer;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
	private final EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(CraftServer server, String name) {
		super(server, name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
