// Stand-in for the host (the block game / its loader), not the host: the mod-bus events that register colour handlers (item ones stored in Item.COLORS).
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent {
    public static class Item extends Event {
        /** Host-facing: the colour handler of each registered item (keyed by the item object). */
        public static final Map<ItemLike, ItemColor> COLORS = new HashMap<>();

        public void register(ItemColor color, ItemLike... items) {
            for (ItemLike item : items) COLORS.put(item, color);
        }
    }
}
