// Stand-in for the server (see README): a packet of build v1_12_R1.
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
