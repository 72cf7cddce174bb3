/*
 * Carries an overlay text id from server to client. On the client it removes that one text, or
 * every text when the id is empty, from ClientTextOverlay. The buffer constructor and encode must
 * agree on the single string field and its 64-character limit.
 */
package com.zallenix.kianisspells.network;

import com.zallenix.kianisspells.client.ClientTextOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClearTextPacket {
    private final String id;

    public ClearTextPacket(String id) { this.id = id; }

    public ClearTextPacket(FriendlyByteBuf buf) {
        this.id = buf.m_130136_(64);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(id, 64);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The removal is queued onto the main thread and runs only on the client distribution.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (id.isEmpty()) {
                ClientTextOverlay.clearAll();
            } else {
                ClientTextOverlay.clear(id);
            }
        }));
        ctx.get().setPacketHandled(true);
    }
}
