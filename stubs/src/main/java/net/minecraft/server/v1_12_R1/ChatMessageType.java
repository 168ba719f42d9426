// Stand-in for the server (see README): where build v1_12_R1 shows a chat packet.
package net.minecraft.server.v1_12_R1;

public enum ChatMessageType {
	CHAT, SYSTEM, GAME_INFO
}
