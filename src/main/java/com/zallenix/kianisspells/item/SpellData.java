package com.zallenix.kianisspells.item;

import com.zallenix.kianisspells.spell.MagicType;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/**
 * NBT accessors for the spell system.
 *
 * <p><b>Book NBT shape:</b>
 * <pre>
 * Spells:    ListTag of SLOTS entries, each entry is:
 *              { Name: "...", Code: "...", Type: "..." }
 * Selected:  int — index of the active slot (wrapped into the book's slot count)
 * </pre>
 *
 * <p><b>Paper NBT shape:</b>
 * <pre>
 * SpellName: String
 * SpellCode: String
 * </pre>
 */
public class SpellData {

    /** Default slot count; a book's own count comes from SpellBookItem.getSlots(). */
    public static final int SLOTS = 6;

    /**
     * These keys live in saved items; renaming one leaves existing books and papers unreadable.
     */
    private static final String N_BOOK_SPELLS   = "Spells";
    private static final String N_BOOK_SELECTED = "Selected";

    private static final String N_PAPER_NAME = "SpellName";
    private static final String N_PAPER_CODE = "SpellCode";

    private static final String N_SLOT_NAME = "Name";
    private static final String N_SLOT_CODE = "Code";
    private static final String N_SLOT_TYPE = "Type";

    // ---------- generic paper ----------

    public static String getPaperName(ItemStack paper) {
        CompoundTag t = paper.m_41783_();
        // "Unnamed Spell" matches what setPaperName stores for blank names and what cast treats as
        // unnamed.
        return (t != null && t.m_128441_(N_PAPER_NAME)) ? t.m_128461_(N_PAPER_NAME) : "Unnamed Spell";
    }

    public static void setPaperName(ItemStack paper, String name) {
        paper.m_41784_().m_128359_(N_PAPER_NAME,
                name == null || name.isBlank() ? "Unnamed Spell" : name);
    }

    public static String getPaperCode(ItemStack paper) {
        CompoundTag t = paper.m_41783_();
        return t != null ? t.m_128461_(N_PAPER_CODE) : "";
    }

    public static void setPaperCode(ItemStack paper, String code) {
        paper.m_41784_().m_128359_(N_PAPER_CODE, code == null ? "" : code);
    }

    public static boolean isPaperBlank(ItemStack paper) {
        return getPaperCode(paper).isBlank();
    }

    // ---------- spell book ----------

    private static ListTag getSpellList(ItemStack book, boolean create) {
        // With create false this returns null instead of adding NBT, so reads on a fresh stack
        // leave it untouched. An existing list is still padded or trimmed in place to exactly
        // SLOTS entries, whatever the book's tier.
        CompoundTag t = book.m_41783_();
        if (t == null) {
            if (!create) return null;
            t = new CompoundTag();
            book.m_41751_(t);
        }
        if (!t.m_128441_(N_BOOK_SPELLS)) {
            if (!create) return null;
            ListTag list = new ListTag();
            for (int i = 0; i < SLOTS; i++) list.add(new CompoundTag());
            t.m_128365_(N_BOOK_SPELLS, list);
        }
        // 10 = compound tag type
        ListTag list = t.m_128437_(N_BOOK_SPELLS, 10);
        while (list.size() < SLOTS) list.add(new CompoundTag());
        while (list.size() > SLOTS) list.remove(list.size() - 1);
        return list;
    }

    public static String getSlotName(ItemStack book, int slot) {
        ListTag list = getSpellList(book, false);
        if (list == null) return "Empty";
        CompoundTag s = list.m_128728_(slot);
        return s.m_128441_(N_SLOT_NAME) ? s.m_128461_(N_SLOT_NAME) : "Empty";
    }

    public static String getSlotCode(ItemStack book, int slot) {
        ListTag list = getSpellList(book, false);
        if (list == null) return "";
        CompoundTag s = list.m_128728_(slot);
        return s.m_128441_(N_SLOT_CODE) ? s.m_128461_(N_SLOT_CODE) : "";
    }

    public static boolean isSlotEmpty(ItemStack book, int slot) {
        // Emptiness depends only on code, so a slot with a name but blank code is empty.
        return getSlotCode(book, slot).isBlank();
    }

    /** Returns the spell type for the given slot (BASIC if unset or empty). */
    public static MagicType getSlotType(ItemStack book, int slot) {
        ListTag list = getSpellList(book, false);
        if (list == null) return MagicType.BASIC;
        CompoundTag s = list.m_128728_(slot);
        if (!s.m_128441_(N_SLOT_TYPE)) return MagicType.BASIC;
        return MagicType.byId(s.m_128461_(N_SLOT_TYPE));
    }

    public static void setSlot(ItemStack book, int slot, String name, String code, MagicType type) {
        ListTag list = getSpellList(book, true);
        // A fresh compound replaces the whole entry, so no keys from the previous spell remain.
        CompoundTag s = new CompoundTag();
        s.m_128359_(N_SLOT_NAME, name == null || name.isBlank() ? "Unnamed Spell" : name);
        s.m_128359_(N_SLOT_CODE, code == null ? "" : code);
        s.m_128359_(N_SLOT_TYPE, type == null ? MagicType.BASIC.id() : type.id());
        list.set(slot, s);
    }

    /** Convenience: sets a BASIC-type slot. */
    public static void setSlot(ItemStack book, int slot, String name, String code) {
        setSlot(book, slot, name, code, MagicType.BASIC);
    }

    public static void clearSlot(ItemStack book, int slot) {
        ListTag list = getSpellList(book, true);
        // Every slot reader treats an empty compound as an empty slot.
        list.set(slot, new CompoundTag());
    }

    public static int getSelected(ItemStack book) {
        CompoundTag t = book.m_41783_();
        int cap = getSlotCount(book);
        if (t == null || !t.m_128441_(N_BOOK_SELECTED)) return 0;
        // floorMod keeps the index in 0..cap-1 even for negative or out-of-tier values: 7 in a
        // 6-slot book gives 1, and -1 in a 2-slot book gives 1. A missing key means slot 0.
        return Math.floorMod(t.m_128451_(N_BOOK_SELECTED), cap);
    }

    public static void setSelected(ItemStack book, int slot) {
        int cap = getSlotCount(book);
        book.m_41784_().m_128405_(N_BOOK_SELECTED, Math.floorMod(slot, cap));
    }

    /** Returns the first empty slot index, or -1 if all slots for this tier are full. */
    public static int firstEmptySlot(ItemStack book) {
        int cap = getSlotCount(book);
        // Only this tier's slots are scanned, so a two-slot book returns -1 once slots 0 and 1
        // hold code.
        for (int i = 0; i < cap; i++) {
            if (isSlotEmpty(book, i)) return i;
        }
        return -1;
    }

    /** Number of non-empty slots, bounded by this book's slot count. */
    public static int spellCount(ItemStack book) {
        int cap = getSlotCount(book);
        int n = 0;
        for (int i = 0; i < cap; i++) {
            if (!isSlotEmpty(book, i)) n++;
        }
        return n;
    }

    /** Returns the configured slot count for an item stack (SLOTS if not a spell book). */
    public static int getSlotCount(ItemStack book) {
        if (book.m_41720_() instanceof SpellBookItem sbi) return sbi.getSlots();
        // Any other item falls back to SLOTS.
        return SLOTS;
    }
}
