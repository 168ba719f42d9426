// Stand-in for the server (see README): reads build v1_8_R1's chat JSON.
package net.minecraft.server.v1_8_R1;

import org.bukkit.craftbukkit.ChatPacket;

public class ChatSerializer {
	public static IChatBaseComponent a(String json) {
		String text = ChatPacket.Component.read(json);
		return () -> text;
	}
}
