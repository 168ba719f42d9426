// Stand-in for the server (see README): a packet of build v1_8_R3.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
