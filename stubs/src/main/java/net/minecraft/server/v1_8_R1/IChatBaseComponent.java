// Stand-in for the server (see README): a chat component of build v1_8_R1.
package net.minecraft.server.v1_8_R1;

import org.bukkit.craftbukkit.ChatPacket;

public interface IChatBaseComponent extends ChatPacket.Component {
}
