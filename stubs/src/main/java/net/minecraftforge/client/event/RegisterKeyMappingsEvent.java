// Stand-in for the host (the block game / its loader), not the host: the mod-bus event that registers key mappings (nothing reads the registrations, so register keeps none).
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {}
}
