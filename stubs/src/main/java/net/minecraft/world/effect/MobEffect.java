// Stand-in for the host (the block game), not the host: a status effect kind (colour, instant or not).
package net.minecraft.world.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final int color;

    /** The category is not kept: nothing reads it. */
    protected MobEffect(MobEffectCategory category, int color) {
        this.color = color;
    }

    /** isInstantenous: instant effects are applied once through m_19461_. */
    public boolean m_8093_() { return false; }

    /** applyInstantenousEffect: a plain effect does nothing here. */
    public void m_19461_(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double health) {
    }

    /** getColor. */
    public int m_19484_() { return color; }
}
