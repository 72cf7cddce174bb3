/*
 * Potion item tied to one registry id: the superclass stack from m_7968_ gets that potion applied
 * through PotionUtils, and m_142312_ writes the id under "Potion" when that key is missing.
 */
package com.zallenix.kianisspells.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.registries.ForgeRegistries;

public class ManaPotionItem extends PotionItem {

    private static final ResourceLocation POTION_ID =
            new ResourceLocation("kianisspells", "mana_potion");

    public ManaPotionItem(Properties props) {
        super(props);
    }

    @Override
    public ItemStack m_7968_() {
        ItemStack stack = super.m_7968_();
        return applyPotionTag(stack);
    }

    @Override
    public void m_142312_(CompoundTag tag) {
        super.m_142312_(tag);
        // An existing Potion value is kept; only a missing key is filled.
        if (!tag.m_128441_("Potion")) tag.m_128359_("Potion", POTION_ID.toString());
    }

    private static ItemStack applyPotionTag(ItemStack stack) {
        Potion potion = ForgeRegistries.POTIONS.getValue(POTION_ID);
        // If the registry has no entry for POTION_ID, the stack is returned unchanged.
        if (potion != null) PotionUtils.m_43549_(stack, potion);
        return stack;
    }
}
