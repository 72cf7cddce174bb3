// Stand-in for the host (the block game / its loader), not the host: the server is about to stop.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppingEvent extends Event {
}
