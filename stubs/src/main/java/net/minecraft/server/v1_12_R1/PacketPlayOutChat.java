// Stand-in for the server (see README): build v1_12_R1's chat packet, shown in the action bar for GAME_INFO.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.ChatPacket;

public class PacketPlayOutChat extends ChatPacket implements Packet {
	public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
		super(component, type == ChatMessageType.GAME_INFO);
	}
}
