/*
 * Holds three replaceable callbacks that item code calls to open client screens. The defaults do
 * nothing, so a call made before client setup swaps them in, or on a server, has no effect.
 */
package com.zallenix.kianisspells.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public final class ClientScreenHooks {
    private ClientScreenHooks() {}

    public static PaperOpener openPaper = (stack, hand) -> {};
    public static BookOpener openBook = (book, hand, slot) -> {};
    public static Runnable openDoc = () -> {};

    @FunctionalInterface
    public interface PaperOpener {
        void open(ItemStack paper, InteractionHand hand);
    }

    @FunctionalInterface
    public interface BookOpener {
        void open(ItemStack book, InteractionHand hand, int slot);
    }
}
