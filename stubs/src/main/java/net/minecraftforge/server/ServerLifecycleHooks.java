// Stand-in for the host (the block game / its loader), not the host: holds the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Host-facing: set when a world opens, cleared when the server stops. */
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
