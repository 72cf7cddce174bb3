/*
 * Shares one static map of per-player Vec3 values between setState callers and the builtin that
 * reads them. The nested Cleanup subscriber removes a player's entry on logout, so the map does
 * not keep entries for players who have left.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Reports the last state stored for the caster through setState, keyed by UUID. A player with
 * nothing stored reads the zero vector.
 */
public class PlayerKeyboardBuiltin extends BuiltinFunction {

    /**
     * A ConcurrentHashMap, so writes, removals and reads need no outside locking. Being static, it
     * is shared by every instance.
     */
    private static final Map<UUID, Vec3> STATES = new ConcurrentHashMap<>();

    /**
     * Replaces any previous state for that player; the latest call wins.
     */
    public static void setState(UUID player, Vec3 state) { STATES.put(player, state); }
    public static void clear(UUID player) { STATES.remove(player); }

    @Override public String name() { return "player_keyboard"; }

    @Override public float manaCost() { return 0.002f; }

    @Override
    public Object call(List<Object> args, SpellContext ctx) {
        if (!args.isEmpty())
            throw new RuntimeException("player_keyboard expects 0 arguments");
        // ConcurrentHashMap rejects null values, and a missing key yields the default vector, so
        // this never returns null.
        return STATES.getOrDefault(ctx.player.m_20148_(), Vec3.f_82478_);
    }

    /**
     * Found through the annotation and registered on the Forge bus for the kianisspells mod id.
     */
    @Mod.EventBusSubscriber(modid = "kianisspells", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class Cleanup {
        @SubscribeEvent
        public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
            Player player = event.getEntity();
            // After logout, the player reads the default until setState runs again.
            if (player != null) PlayerKeyboardBuiltin.clear(player.m_20148_());
        }
    }
}
