// Stand-in for the host (the block game / its loader), not the host: an item tint: colour of a stack's texture layer.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public interface ItemColor {
    int getColor(ItemStack stack, int layer);
}
