// Stand-in for the host (the block game), not the host: a creative tab whose contents come from its generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    /** Host-facing: the title, as built. */
    public final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        title = b.title;
        generator = b.generator;
    }

    public static Builder builder() { return new Builder(); }

    /** Host-facing: runs the generator and returns what it added, in order. */
    public List<ItemStack> contents() {
        List<ItemStack> out = new ArrayList<>();
        generator.accept(null, out::add);
        return out;
    }

    /** The first argument (display parameters) is not modelled: null. */
    public interface DisplayItemsGenerator {
        void accept(Object params, Output output);
    }

    public interface Output {
        /** accept(ItemStack). */
        void m_246342_(ItemStack stack);

        /** accept(ItemLike): one default stack of the item. */
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator generator;

        /** title. */
        public Builder m_257941_(Component title) { this.title = title; return this; }

        /** icon: not kept, nothing reads it. */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }

        /** displayItems. */
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        /** build. */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
