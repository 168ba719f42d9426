// Stand-in for the server (see README): a packet of build v1_9_R2.
package net.minecraft.server.v1_9_R2;

public interface Packet {
}
