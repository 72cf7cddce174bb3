// Stand-in for the host (the block game), not the host: an item with a count and an optional NBT tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    /** EMPTY. */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    /** Host-facing: the count. */
    public int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    /** Host-facing. */
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** getItem. */
    public Item m_41720_() { return item; }

    /** isEmpty. */
    public boolean m_41619_() { return item == null || count <= 0; }

    /** getTag (null when none). */
    public CompoundTag m_41783_() { return tag; }

    /** getOrCreateTag. */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag. */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
}
