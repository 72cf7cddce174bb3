// Stand-in for the host (the block game / its loader), not the host: the mod-bus event that registers key mappings (stored in MAPPINGS).
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    /** Host-facing: registered mappings by name, in registration order. */
    public static final Map<String, KeyMapping> MAPPINGS = new LinkedHashMap<>();

    public void register(KeyMapping mapping) { MAPPINGS.put(mapping.name, mapping); }
}
