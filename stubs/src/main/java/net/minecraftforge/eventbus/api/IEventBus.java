// Stand-in for the host (the block game / its loader), not the host: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** Host-facing: a listener offered every event posted on this bus. */
    void addListener(Consumer<Event> listener);

    /** Calls every listener whose event type matches; returns whether the event ended cancelled. */
    boolean post(Event event);
}
