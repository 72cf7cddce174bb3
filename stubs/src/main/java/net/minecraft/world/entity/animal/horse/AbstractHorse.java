// Stand-in for the host (the block game), not the host: horse base: saddle/armour inventory, taming, owner.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends PathfinderMob {
    /** Slot 0 saddle, slot 1 armour. */
    public static class Inventory {
        public final ItemStack[] items = { ItemStack.f_41583_, ItemStack.f_41583_ };
        public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    }

    public final Inventory inventory = new Inventory();
    /** Host-facing: set by m_30651_ / m_30586_. */
    public boolean tamed;
    public UUID ownerUUID;

    protected AbstractHorse(EntityType<?> type, Level level) { super(type, level); }

    public void m_30651_(boolean b) { tamed = b; }
    public void m_30586_(UUID id) { ownerUUID = id; }
}
