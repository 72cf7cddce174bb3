package com.zallenix.kianisspells.spell;

import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.spell.lang.runtime.ExitException;
import com.zallenix.kianisspells.spell.lang.runtime.Interpreter;
import com.zallenix.kianisspells.spell.lang.runtime.OutOfManaException;
import com.zallenix.kianisspells.spell.lang.runtime.SuspendException;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

/** Tick-based scheduler for suspended spell fibers.
 *
 *  Each tick the caster is looked up by UUID in the live PlayerList. If the
 *  player is gone, the pending resume is dropped and setCasting(false) is
 *  called on the player held by the spell context so its casting flag is cleared.
 */
public class ResumeScheduler {

    private static final Logger LOG = LogUtils.getLogger();
    /**
     * A plain ArrayList with no locking, so schedule, tick and clear have to run on the same
     * thread.
     */
    private static final List<Pending> pending = new ArrayList<>();

    private static final class Pending {
        final SpellContext ctx;
        final Interpreter interp;
        final UUID playerId;
        int ticksRemaining;

        Pending(SpellContext ctx, Interpreter interp, int ticks) {
            this.ctx = ctx;
            this.interp = interp;
            this.playerId = ctx.player.m_20148_();
            // Clamped to at least 1 so that a 0 or negative delay still waits for the next tick()
            // call.
            this.ticksRemaining = Math.max(1, ticks);
        }
    }

    public static void schedule(SpellContext ctx, Interpreter interp, int ticks) {
        pending.add(new Pending(ctx, interp, ticks));
    }

    public static void tick() {
        if (pending.isEmpty()) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server, entries are dropped without clearing casting flags.
        if (server == null) { pending.clear(); return; }

        // collect reschedules separately so we can iterate with Iterator safely
        List<Pending> toReschedule = new ArrayList<>();
        try {
            Iterator<Pending> it = pending.iterator();
            while (it.hasNext()) {
                Pending p = it.next();
                // The caster is looked up by UUID every tick. An absent player drops the entry and
                // clears the flag on the player held by ctx.
                ServerPlayer sp = server.m_6846_().m_11259_(p.playerId);
                if (sp == null) { it.remove(); ManaSystem.setCasting(p.ctx.player, false); continue; }
                // The countdown runs before the test, so a delay of 1 resumes on the first tick()
                // after scheduling.
                if (--p.ticksRemaining > 0) continue;
                it.remove();
                try {
                    // Each terminal outcome calls finishSpell once. Only a further
                    // SuspendException skips it and re-queues the same interpreter.
                    p.interp.resume();
                    ManaSystem.finishSpell(p.ctx.player, p.ctx.spellId, p.ctx.manaSpent);
                } catch (SuspendException se) {
                    Pending next = new Pending(p.ctx, p.interp, se.ticks);
                    // This assignment bypasses the constructor's minimum of 1. A value of 0 or
                    // less still resumes on the following tick, because the test is > 0.
                    next.ticksRemaining = se.ticks;
                    toReschedule.add(next);
                } catch (ExitException e) {
                    ManaSystem.finishSpell(p.ctx.player, p.ctx.spellId, p.ctx.manaSpent);
                } catch (OutOfManaException e) {
                    p.ctx.player.m_5661_(Component.m_237113_("§c[spell] out of mana"), true);
                    ManaSystem.finishSpell(p.ctx.player, p.ctx.spellId, p.ctx.manaSpent);
                } catch (Throwable t) {
                    // Falls back to the exception's class name when there is no message.
                    String msg = t.getMessage() == null ? t.getClass().getSimpleName() : t.getMessage();
                    p.ctx.player.m_5661_(Component.m_237113_("§c[spell] " + msg), false);
                    LOG.error("[kianisspells] error resuming spell", t);
                    ManaSystem.finishSpell(p.ctx.player, p.ctx.spellId, p.ctx.manaSpent);
                }
            }
        } finally {
            // Always re-queue suspended fibers, even if the loop threw something
            // unexpected — otherwise we leak permanently-suspended spells.
            pending.addAll(toReschedule);
        }
    }

    /** Drop all pending resumes and clear the casters' casting flags. */
    public static void clear() {
        // Flags are cleared before the entries are dropped, so no queued caster stays marked as
        // casting.
        for (Pending p : pending) ManaSystem.setCasting(p.ctx.player, false);
        pending.clear();
    }
}
