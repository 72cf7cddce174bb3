// Stand-in for the host (the block game), not the host: an item kind with its default behaviour.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** The properties are not kept: nothing reads them. */
    public Item(Properties props) {}

    @Override
    public Item m_5456_() { return this; }

    /** use: a plain item does nothing. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** finishUsingItem. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }

    /** getDefaultInstance. */
    public ItemStack m_7968_() { return new ItemStack(this); }

    /** getName: the translation key item.namespace.path of its registry id. */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_("item." + ForgeRegistries.ITEMS.getKey(this).toString().replace(':', '.'));
    }

    /** appendHoverText. */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    /** verifyTagAfterLoad. */
    public void m_142312_(CompoundTag tag) {}

    public static class Properties {
        /** stacksTo: not kept, nothing reads it. */
        public Properties m_41487_(int max) { return this; }
    }
}
