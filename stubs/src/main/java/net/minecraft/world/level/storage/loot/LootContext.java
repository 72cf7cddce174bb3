// Stand-in for the host (the block game), not the host: the context of one loot roll (only its random source).
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;

public class LootContext {
    private final RandomSource random;

    /** Host-facing. */
    public LootContext(RandomSource random) { this.random = random; }

    /** getRandom. */
    public RandomSource m_230907_() { return random; }
}
