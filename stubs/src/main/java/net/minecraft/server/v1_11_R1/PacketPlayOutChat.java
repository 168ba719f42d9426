// Stand-in for the server (see README): build v1_11_R1's chat packet, shown in the action bar for position 2.
package net.minecraft.server.v1_11_R1;

import org.bukkit.craftbukkit.ChatPacket;

public class PacketPlayOutChat extends ChatPacket implements Packet {
	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		super(component, position == 2);
	}
}
