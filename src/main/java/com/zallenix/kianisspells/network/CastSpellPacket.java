/*
 * Sends a cast request from client to server with no payload. The handler defers the work to the
 * server thread with enqueueWork and marks the packet handled at once. The queued task does
 * nothing when there is no sender or when the held item is not a SpellBookItem.
 */
package com.zallenix.kianisspells.network;

import com.zallenix.kianisspells.item.SpellBookItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/** Client→server, no payload: casts the selected slot of the SpellBook in the main hand, as using it does. */
public class CastSpellPacket {
    public CastSpellPacket() {}

    /**
     * Decodes nothing, matching the empty encode.
     */
    public CastSpellPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            if (player == null) return;
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof SpellBookItem)
                SpellBookItem.cast(player.m_9236_(), player, stack);
        });
        c.setPacketHandled(true);
    }
}
