// Stand-in for the host (the block game), not the host: the vanilla potions the mod names, registered under their ids.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Potions {
    /** HARMING; its instant-damage effect is not modelled by the stand-in. */
    public static final Potion f_43582_ = reg("harming", new Potion());

    private static Potion reg(String id, Potion potion) {
        ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", id), potion);
        return potion;
    }
}
