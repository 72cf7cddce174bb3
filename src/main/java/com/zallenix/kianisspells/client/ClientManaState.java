/*
 * Keeps client-side mana, starting at ManaSystem.MAX_MANA, and a tag of cooldown counters;
 * getMaxCooldown returns the largest counter, or 0 when the tag is empty or holds no positive
 * values.
 */
package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.mana.ManaSystem;

import net.minecraft.nbt.CompoundTag;

public class ClientManaState {
    public static float mana = ManaSystem.MAX_MANA;
    // key -> remaining cooldown ticks
    public static CompoundTag cooldowns = new CompoundTag();

    public static int getMaxCooldown() {
        int max = 0;
        for (String k : cooldowns.m_128431_()) {
            int v = cooldowns.m_128451_(k);
            if (v > max) max = v;
        }
        return max;
    }
}
