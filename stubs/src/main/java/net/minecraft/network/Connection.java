// Stand-in for the host (the block game / its loader), not the host: a player's network connection (a handle: client and server share this process).
package net.minecraft.network;

public class Connection {
}
