// Stand-in for the server (see README): a chat component of build v1_9_R2, and its JSON reader.
package net.minecraft.server.v1_9_R2;

import org.bukkit.craftbukkit.ChatPacket;

public interface IChatBaseComponent extends ChatPacket.Component {
	class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			String text = ChatPacket.Component.read(json);
			return () -> text;
		}
	}
}
