// Stand-in for the host (the block game / its loader), not the host: network event holder; Context is what a packet handler receives.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The sending player for packets to the server, null on the client. */
        public ServerPlayer getSender() { return sender; }

        /** Client and server main threads are this thread: the work runs now. */
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean handled) {}
    }
}
