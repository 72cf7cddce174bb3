package com.zallenix.kianisspells.mana;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Mana, cooldowns and the casting lock live in the player's persistent data.
 */
public class ManaSystem {

    public static final float MAX_MANA = 100f;
    /** Mana regained per 1 tick, used for mana regen (about one per second). */
    public static final float REGEN_PER_TICK = 0.05f;
    /** Mana cost per statement */
    public static final float MANA_PER_STATEMENT = 0.002f;
    public static final float MIN_CAST_MANA = 0.002f;
    /** Ticks of cooldown gained per 1 mana spent (so a 1-mana spell = 10 ticks). */
    public static final float TICKS_PER_MANA = 10f;
    /** Mana cost per arcane statement. */
    public static final float ARCANE_STATEMENT = 0.0001f;

    private static final String KEY_MANA = "kianisspells.mana";
    private static final String KEY_COOLDOWNS = "kianisspells.cooldowns";
    private static final String KEY_CASTING = "kianisspells.casting";
    private static final String KEY_CAST_DEAD = "kianisspells.castingDeadline";
    /** Ticks after which a stuck `casting` flag auto-clears (30 s). */
    private static final long CAST_TIMEOUT = 600;

    // =========================================================================
    // Mana
    // =========================================================================

    public static float getMana(Player p) {
        CompoundTag data = p.getPersistentData();
        // A missing key counts as full mana, and the first read stores it, so a new player starts
        // at MAX_MANA.
        if (!data.m_128441_(KEY_MANA)) {
            data.m_128350_(KEY_MANA, MAX_MANA);
        }
        return data.m_128457_(KEY_MANA);
    }

    public static void setMana(Player p, float v) {
        // Clamped to [0, MAX_MANA]: 120 stores 100 and -5 stores 0.
        p.getPersistentData().m_128350_(KEY_MANA, Math.max(0, Math.min(MAX_MANA, v)));
    }

    // =========================================================================
    // Cooldowns
    // =========================================================================

    public static int getCooldown(Player p, String spellId) {
        CompoundTag data = p.getPersistentData();
        if (!data.m_128441_(KEY_COOLDOWNS)) return 0;
        return data.m_128469_(KEY_COOLDOWNS).m_128451_(spellId);
    }

    public static void setCooldown(Player p, String spellId, int ticks) {
        CompoundTag data = p.getPersistentData();
        if (!data.m_128441_(KEY_COOLDOWNS)) {
            // Clearing a cooldown on a player with no map returns early instead of creating an
            // empty one.
            if (ticks <= 0) return;
            data.m_128365_(KEY_COOLDOWNS, new CompoundTag());
        }
        CompoundTag map = data.m_128469_(KEY_COOLDOWNS);
        // Zero or negative removes the entry, so the map only ever holds positive counts.
        if (ticks <= 0) {
            map.m_128473_(spellId);
        } else {
            map.m_128405_(spellId, ticks);
        }
    }

    public static boolean onCooldown(Player p, String spellId) {
        return getCooldown(p, spellId) > 0;
    }

    /** Returns the highest remaining cooldown across all spells (in ticks). */
    public static int getMaxCooldown(Player p) {
        CompoundTag data = p.getPersistentData();
        if (!data.m_128441_(KEY_COOLDOWNS)) return 0;
        CompoundTag map = data.m_128469_(KEY_COOLDOWNS);
        int max = 0;
        for (String k : map.m_128431_()) {
            int v = map.m_128451_(k);
            if (v > max) max = v;
        }
        return max;
    }

    /** Returns a copy of all current cooldowns (spellId -> ticks remaining). */
    public static CompoundTag getAllCooldowns(Player p) {
        CompoundTag data = p.getPersistentData();
        if (!data.m_128441_(KEY_COOLDOWNS)) return new CompoundTag();
        return data.m_128469_(KEY_COOLDOWNS).m_6426_();
    }

    private static void tickCooldowns(Player p) {
        CompoundTag data = p.getPersistentData();
        if (!data.m_128441_(KEY_COOLDOWNS)) return;
        CompoundTag map = data.m_128469_(KEY_COOLDOWNS);
        // The keys are copied first because entries are removed during the loop.
        List<String> keys = new ArrayList<>(map.m_128431_());
        for (String key : keys) {
            int v = map.m_128451_(key);
            // A value of 1 or less is removed, so a cooldown of 3 lasts three ticks: 3, 2, 1, then
            // gone.
            if (v <= 1) {
                map.m_128473_(key);
            } else {
                map.m_128405_(key, v - 1);
            }
        }
    }

    // =========================================================================
    // Casting lock
    // =========================================================================

    public static boolean isCasting(Player p) {
        return p.getPersistentData().m_128471_(KEY_CASTING);
    }

    public static void setCasting(Player p, boolean casting) {
        p.getPersistentData().m_128379_(KEY_CASTING, casting);
        if (casting) {
            // The deadline is set CAST_TIMEOUT ticks ahead. Clearing the flag removes it so a
            // stale deadline is never reused.
            p.getPersistentData().m_128356_(KEY_CAST_DEAD, p.m_9236_().m_46467_() + CAST_TIMEOUT);
        } else {
            p.getPersistentData().m_128473_(KEY_CAST_DEAD);
        }
    }

    /**
     * If a cast has been stuck for too long, auto-clear it and warn the player.
     */
    public static void safetyCheck(Player p) {
        if (!isCasting(p)) return;
        long deadline = p.getPersistentData().m_128454_(KEY_CAST_DEAD);
        // A deadline of 0 is skipped, so a flag set without a deadline never times out here.
        if (deadline != 0 && p.m_9236_().m_46467_() > deadline) {
            setCasting(p, false);
            p.m_5661_(Component.m_237113_("§e[spell] cast timed out — flag cleared"), true);
        }
    }

    // =========================================================================
    // Tick
    // =========================================================================

    public static void tickPlayer(Player p) {
        // Regen
        float mana = getMana(p);
        // Regen is skipped at full mana, so nothing is written each tick.
        if (mana < MAX_MANA) {
            setMana(p, Math.min(MAX_MANA, mana + REGEN_PER_TICK));
        }

        // Cooldowns
        tickCooldowns(p);

        // Safety net: catch stuck casting flags
        safetyCheck(p);
    }

    // =========================================================================
    // Helpers for spell execution (server-side)
    // =========================================================================

    /**
     * Finishes a cast: clears the casting lock and applies the cooldown (based on
     * mana spent).
     */
    public static void finishSpell(Player p, String spellId, float manaSpent) {
        // The lock is cleared even when the cast earns no cooldown.
        setCasting(p, false);
        // round(manaSpent × 10): 2.34 mana gives 23 ticks, while 0.04 gives 0 ticks and so no
        // cooldown.
        int cd = Math.round(manaSpent * TICKS_PER_MANA);
        // The cooldown only ever rises, so a cheap cast never shortens a longer one still running.
        if (cd > getCooldown(p, spellId)) {
            setCooldown(p, spellId, cd);
        }
    }
}
