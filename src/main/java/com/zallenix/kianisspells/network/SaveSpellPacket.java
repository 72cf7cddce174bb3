/*
 * Sends a spell name and source code from client to server and stores them on the stack in the
 * chosen hand. When isBook is set they go into one slot of a spell book, otherwise onto a spell
 * paper. encode and the buffer constructor must agree on field order and on the length caps: 64
 * for the name and 16384 for the code. Nothing is written if the held item does not match the
 * flag.
 */
package com.zallenix.kianisspells.network;

import com.zallenix.kianisspells.item.SpellBookItem;
import com.zallenix.kianisspells.item.SpellData;
import com.zallenix.kianisspells.item.SpellPaperItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SaveSpellPacket {

    private final String code;
    private final String name;
    private final InteractionHand hand;
    private final boolean isBook;
    private final int slot;       // SpellBook slot 0..5; ignored when isBook=false

    public SaveSpellPacket(String name, String code, InteractionHand hand, boolean isBook, int slot) {
        this.name = name; this.code = code; this.hand = hand; this.isBook = isBook; this.slot = slot;
    }

    public SaveSpellPacket(FriendlyByteBuf buf) {
        this.name   = buf.m_130136_(64);
        this.code   = buf.m_130136_(16384);
        this.hand   = buf.m_130066_(InteractionHand.class);
        this.isBook = buf.readBoolean();
        this.slot   = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        // A null name or code is sent as an empty string. An empty or blank name later becomes
        // Unnamed Spell on the server.
        buf.m_130072_(name == null ? "" : name, 64);
        buf.m_130072_(code == null ? "" : code, 16384);
        buf.m_130068_(hand);
        buf.writeBoolean(isBook);
        buf.m_130130_(slot);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            if (player == null) return;
            ItemStack stack = player.m_21120_(hand);
            String cleanName = (name == null || name.isBlank()) ? "Unnamed Spell" : name;

            if (isBook) {
                // The slot index comes from the client, so it is checked against SpellData.SLOTS
                // before use. The slot keeps its current magic type, and only its name and code
                // are replaced.
                if (stack.m_41720_() instanceof SpellBookItem && slot >= 0 && slot < SpellData.SLOTS) {
                    SpellData.setSlot(stack, slot, cleanName, code, SpellData.getSlotType(stack, slot));
                }
            } else {
                if (stack.m_41720_() instanceof SpellPaperItem) {
                    SpellData.setPaperName(stack, cleanName);
                    SpellData.setPaperCode(stack, code);
                }
            }
        });
        c.setPacketHandled(true);
    }
}
