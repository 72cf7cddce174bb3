/*
 * Sends one overlay text entry to the client, where ClientTextOverlay stores it under its id with
 * position, color and lifetime. The buffer constructor reads the fields in exactly the order
 * encode writes them, so adding or reordering a field means changing both. Strings use the same
 * limits in both directions: 64 for the id and 512 for the text.
 */
package com.zallenix.kianisspells.network;

import com.zallenix.kianisspells.client.ClientTextOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class DrawTextPacket {
    private final String id;
    private final String text;
    /**
     * Screen position as fractions; DrawTextBuiltin clamps both to [0, 1] before building the
     * packet.
     */
    private final float x, y;
    private final int color;
    /**
     * Lifetime in ticks; DrawTextBuiltin converts seconds at 20 per second with a minimum of 1.
     */
    private final int ticks;

    public DrawTextPacket(String id, String text, float x, float y, int color, int ticks) {
        this.id = id;
        this.text = text;
        this.x = x;
        this.y = y;
        this.color = color;
        this.ticks = ticks;
    }

    public DrawTextPacket(FriendlyByteBuf buf) {
        this.id = buf.m_130136_(64);
        this.text = buf.m_130136_(512);
        this.x = buf.readFloat();
        this.y = buf.readFloat();
        this.color = buf.readInt();
        this.ticks = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(id, 64);
        buf.m_130072_(text, 512);
        buf.writeFloat(x);
        buf.writeFloat(y);
        buf.writeInt(color);
        buf.m_130130_(ticks);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Queued onto the main thread and run only on the client, where the entry is stored by its
        // id.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientTextOverlay.set(id, text, x, y, color, ticks)
        ));
        ctx.get().setPacketHandled(true);
    }
}
