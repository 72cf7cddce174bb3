/*
 * Listens to Forge server events. After each server tick, ResumeScheduler advances. After each
 * server-side player tick, ManaSystem updates that player and a SyncManaPacket with the mana and
 * all cooldowns goes to that player's connection. When the server stops, the scheduler is cleared.
 */
package com.zallenix.kianisspells.spell;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.network.SyncManaPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

/**
 * Drives the server side each tick: sleeping spells resume, and every player's mana regenerates,
 * cooldowns count down and the state is sent to that player's client.
 */
@Mod.EventBusSubscriber(modid = "kianisspells")
public class ServerTickHandler {

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) ResumeScheduler.tick();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only in the END phase and only for ServerPlayer instances; every other player
        // object returns early.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer sp)) return;
        ManaSystem.tickPlayer(sp);
        KianisSpells.CHANNEL.sendTo(new SyncManaPacket(ManaSystem.getMana(sp), ManaSystem.getAllCooldowns(sp)),
                sp.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Drops pending resumes when the server shuts down.
        ResumeScheduler.clear();
    }
}
