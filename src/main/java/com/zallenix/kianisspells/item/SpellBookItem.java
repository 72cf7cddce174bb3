/*
 * Stores spells in slots on the stack through SpellData and routes each use of the book to one of
 * three actions. Sneaking while looking down swaps a spell with an offhand paper, sneaking
 * otherwise opens the client editor, and a plain use casts. cast checks, in this order, for an
 * empty slot, an active cast, the spell's cooldown and the mana floor. It then hands the code to
 * SpellInterpreter with a SpellContext, and clears the casting flag if interpretation throws.
 */
package com.zallenix.kianisspells.item;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.SpellInterpreter;
import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SpellBookItem extends Item {
    private final int slots;

    /**
     * Default book has SpellData.SLOTS slots.
     */
    public SpellBookItem(Item.Properties props) {
        this(props, SpellData.SLOTS);
    }

    public SpellBookItem(Item.Properties props, int slots) {
        super(props);
        this.slots = slots;
    }

    public int getSlots() { return slots; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack book = player.m_21120_(hand);

        // Sneaking either swaps papers (looking down, pitch above 60) or opens the editor for the
        // selected slot; otherwise the book casts.
        if (player.m_6144_()) {
            boolean lookingDown = player.m_146909_() > 60.0f;
            if (lookingDown) {
                // The swap changes the inventory, so it runs only on the server side; both sides
                // return success.
                if (!level.f_46443_) handleSwap(player, book, hand);
                return InteractionResultHolder.m_19090_(book);
            }
            int slot = SpellData.getSelected(book);
            // An empty selected slot is reported instead of opening the screen; only the server
            // side sends the message, so it shows once.
            if (SpellData.isSlotEmpty(book, slot)) {
                if (!level.f_46443_)
                    player.m_5661_(Component.m_237113_("§c[spell] current slot is empty"), true);
                return InteractionResultHolder.m_19100_(book);
            }
            // The editor screen exists only on the client, so only that side opens it through
            // ClientScreenHooks; the server returns the same result without doing anything.
            if (level.f_46443_)
                ClientScreenHooks.openBook.open(book, hand, slot);
            return InteractionResultHolder.m_19090_(book);
        }

        // Casting touches mana, cooldowns and the world, so it runs only on the server; the client
        // still returns the same result for the book.
        if (!level.f_46443_) cast(level, player, book);
        return InteractionResultHolder.m_19090_(book);
    }

    /**
     * Reads the selected index once, so code, name and type all come from the same slot. Each
     * failed guard sends an action-bar message and returns before anything is spent.
     */
    public static void cast(Level level, Player player, ItemStack book) {
        int slot = SpellData.getSelected(book);
        String code = SpellData.getSlotCode(book, slot);
        String name = SpellData.getSlotName(book, slot);

        // Whitespace-only code counts as blank. Messages number slots from 1, so index 0 is
        // reported as slot 1.
        if (code.isBlank()) {
            player.m_5661_(Component.m_237113_("§c[spell] slot " + (slot + 1) + " is empty"), true);
            return;
        }

        // Named spells get a name-based id; unnamed ones fall back to the slot index.
        String spellId = (name == null || name.isBlank() || name.equals("Unnamed Spell"))
                ? "slot:" + slot
                : "spell:" + name;
        // Since the id is built from the name, two slots holding spells with the same name share
        // one cooldown key.
        if (ManaSystem.isCasting(player)) {
            player.m_5661_(Component.m_237113_("§c[spell] already casting"), true);
            return;
        }
        if (ManaSystem.onCooldown(player, spellId)) {
            // The stored cooldown is divided by 20 for display, so a value of 30 shows as (1.5s).
            float secs = ManaSystem.getCooldown(player, spellId) / 20f;
            player.m_5661_(Component.m_237113_(String.format("§c[spell] on cooldown (%.1fs)", secs)), true);
            return;
        }
        if (ManaSystem.getMana(player) < ManaSystem.MIN_CAST_MANA) {
            player.m_5661_(Component.m_237113_("§c[spell] not enough mana"), true);
            return;
        }

        // Catching Throwable keeps a broken spell from escaping the use call. Resetting the
        // casting flag stops the player from being blocked forever by the already-casting check
        // above.
        try {
            MagicType type = SpellData.getSlotType(book, slot);
            SpellContext ctx = new SpellContext(level, player, spellId, type);
            SpellInterpreter.interpret(code, ctx);
        } catch (Throwable t) {
            LogUtils.getLogger().error("[kianisspells] cast crashed", t);
            player.m_5661_(Component.m_237113_("§c[spell] internal error (see log)"), true);
            ManaSystem.setCasting(player, false);
        }
    }

    /**
     * An empty offhand pulls the selected slot out into a new paper. A spell paper in the offhand
     * is written into the book. Anything else is refused with a message.
     */
    private static void handleSwap(Player player, ItemStack book, InteractionHand hand) {
        ItemStack offhand = player.m_21206_();
        int slot = SpellData.getSelected(book);

        if (offhand.m_41619_()) {
            if (SpellData.isSlotEmpty(book, slot)) {
                player.m_5661_(Component.m_237113_("§c[spell] slot " + (slot + 1) + " is empty"), true);
                return;
            }
            String name = SpellData.getSlotName(book, slot);
            String code = SpellData.getSlotCode(book, slot);
            MagicType type = SpellData.getSlotType(book, slot);
            ItemStack paper = new ItemStack(KianisSpells.paperFor(type).get());
            SpellData.setPaperName(paper, name);
            SpellData.setPaperCode(paper, code);
            // The paper is placed in the offhand before the slot is cleared, so the spell is
            // copied out before the book loses it.
            player.m_21008_(InteractionHand.OFF_HAND, paper);
            SpellData.clearSlot(book, slot);
            player.m_5661_(Component.m_237113_("§a[spell] extracted " + type.displayName() + " '" + name + "'"), true);
            return;
        }

        if (offhand.m_41720_() instanceof SpellPaperItem paper) {
            String name = SpellData.getPaperName(offhand);
            String code = SpellData.getPaperCode(offhand);
            MagicType type = paper.getSpellType();
            // Pick first empty slot, else overwrite selected.
            int dest = SpellData.firstEmptySlot(book);
            // When every slot is full, the selected slot is overwritten and its previous spell is
            // discarded.
            if (dest < 0) dest = slot;
            SpellData.setSlot(book, dest, name, code, type);
            // The offhand is set to the empty stack rather than shrunk, so a stack of several
            // papers is removed entirely for one insert.
            player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
            // Selecting the destination makes the next cast or editor open use the spell just
            // inserted.
            SpellData.setSelected(book, dest);
            player.m_5661_(Component.m_237113_(
                    "§a[spell] inserted " + type.displayName() + " '" + name + "' into slot " + (dest + 1)), true);
            return;
        }

        player.m_5661_(Component.m_237113_("§c[spell] offhand must hold a spell paper"), true);
    }
}
