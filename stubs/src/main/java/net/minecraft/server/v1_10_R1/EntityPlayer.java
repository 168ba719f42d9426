// Stand-in for the server (see README): build v1_10_R1's side of a player.
package net.minecraft.server.v1_10_R1;

import org.bukkit.craftbukkit.entity.CraftPlayer;

public class EntityPlayer {
	public PlayerConnection playerConnection;

	public EntityPlayer(CraftPlayer player) {
		playerConnection = new PlayerConnection(player);
	}
}
