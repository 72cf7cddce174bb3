// Stand-in for the host (the block game), not the host: the potion stored on a stack (NBT "Potion" id), its effects and colour.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
    /** setPotion: stores the potion's registry id. */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().m_128359_("Potion", ForgeRegistries.POTIONS.getKey(potion).toString());
        return stack;
    }

    /** getPotion: the stored potion, or null when there is none or it is unknown. */
    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("Potion")) return null;
        return ForgeRegistries.POTIONS.getValue(new ResourceLocation(tag.m_128461_("Potion")));
    }

    /** getMobEffects. */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        Potion potion = m_43579_(stack);
        return potion == null ? List.of() : potion.effects;
    }

    /** getColor: the effects' colours averaged, weighted by amplifier + 1; water blue without effects. */
    public static int m_43575_(ItemStack stack) {
        float r = 0, g = 0, b = 0, n = 0;
        for (MobEffectInstance e : m_43547_(stack)) {
            int c = e.m_19544_().m_19484_(), w = e.m_19564_() + 1;
            r += w * (c >> 16 & 255);
            g += w * (c >> 8 & 255);
            b += w * (c & 255);
            n += w;
        }
        if (n == 0) return 0x385DC6;
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }
}
