/*
 * Carries a signed step from client to server and, on the server thread, moves the selected slot
 * of the spell book held by the sender by that step, wrapping around the book's slot count. It
 * then sends the player the new slot number and its spell name. The buffer constructor and encode
 * must read and write the single int in the same order.
 */
package com.zallenix.kianisspells.network;

import com.zallenix.kianisspells.item.SpellBookItem;
import com.zallenix.kianisspells.item.SpellData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/** Client→server: moves the selected slot of the SpellBook in the main hand by {@code direction}. */
public class CycleSpellPacket {

    private final int direction;

    public CycleSpellPacket(int direction) { this.direction = direction; }

    public CycleSpellPacket(FriendlyByteBuf buf) { this.direction = buf.m_130242_(); }

    public void encode(FriendlyByteBuf buf) { buf.m_130130_(direction); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            if (player == null) return;
            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof SpellBookItem)) return;

            int n = SpellData.getSlotCount(stack);
            int cur = SpellData.getSelected(stack);
            // floorMod keeps the result in 0..n-1 even for negative steps: with n = 6, cur = 0 and
            // direction = -1, next is 5 rather than -1. A slot count of zero makes floorMod throw
            // ArithmeticException.
            int next = Math.floorMod(cur + direction, n);
            SpellData.setSelected(stack, next);

            String nextName = SpellData.getSlotName(stack, next);
            boolean nextEmpty = SpellData.isSlotEmpty(stack, next);
            // The shown number is next + 1, so index 5 of 6 reads as slot 6/6. An empty slot shows
            // a grey placeholder instead of its name.
            player.m_5661_(
                Component.m_237113_("§b[spell] slot " + (next + 1) + "/" + n + " — "
                    + (nextEmpty ? "§7(empty)" : "§f" + nextName)),
                true);
        });
        // This is marked handled at once, while the queued lambda runs later on the main thread.
        c.setPacketHandled(true);
    }
}
