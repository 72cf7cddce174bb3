// Stand-in for the host (the block game), not the host: an eye of ender (its item and target are not kept: nothing reads them).
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EyeOfEnder extends Entity {
    public EyeOfEnder(Level level, double x, double y, double z) {
        super(new EntityType<>(null, 0.25F, 0.25F), level);
        m_6034_(x, y, z);
    }

    public void m_36972_(ItemStack stack) {}
    public void m_36967_(BlockPos pos) {}
}
