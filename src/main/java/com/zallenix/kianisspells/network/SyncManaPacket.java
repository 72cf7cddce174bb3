/*
 * Pushes the server's mana value and a tag of cooldowns to the client, where the handler copies
 * both into static fields of ClientManaState. The tag is written after the float and read back in
 * the same order. A missing tag decodes as an empty one.
 */
package com.zallenix.kianisspells.network;

import com.zallenix.kianisspells.client.ClientManaState;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncManaPacket {

    private final float mana;
    private final CompoundTag cooldowns;

    public SyncManaPacket(float mana, CompoundTag cooldowns) {
        this.mana = mana;
        this.cooldowns = cooldowns;
    }

    public SyncManaPacket(FriendlyByteBuf buf) {
        this.mana = buf.readFloat();
        CompoundTag cd = buf.m_130260_();
        this.cooldowns = cd != null ? cd : new CompoundTag();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(mana);
        buf.m_130079_(cooldowns);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                ClientManaState.mana      = mana;
                ClientManaState.cooldowns = cooldowns;
            })
        );
        ctx.get().setPacketHandled(true);
    }
}
