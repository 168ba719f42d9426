// Stand-in for the server (see README): sends build v1_10_R1's packets to a player.
package net.minecraft.server.v1_10_R1;

import org.bukkit.craftbukkit.ChatPacket;
import org.bukkit.craftbukkit.entity.CraftPlayer;

public class PlayerConnection {
	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		((ChatPacket) packet).showTo(player);
	}
}
