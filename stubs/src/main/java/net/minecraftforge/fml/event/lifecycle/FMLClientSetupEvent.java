// Stand-in for the host (the block game / its loader), not the host: client setup, fired on the mod bus last during boot.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
