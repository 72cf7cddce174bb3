// Stand-in for the host (the block game / its loader), not the host: the items a dying entity is about to drop (the collection is live).
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingDropsEvent extends LivingEvent {
    private final Collection<ItemStack> drops;

    public LivingDropsEvent(LivingEntity entity, Collection<ItemStack> drops) {
        super(entity);
        this.drops = drops;
    }

    public Collection<ItemStack> getDrops() { return drops; }
}
