// Stand-in for the host (the block game / its loader), not the host: client connection events; LoggingOut fires when the player leaves.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {}
}
