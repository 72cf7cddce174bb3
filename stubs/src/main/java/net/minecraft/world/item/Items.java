// Stand-in for the host (the block game), not the host: the vanilla items the mod names, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Creates each vanilla item at class load and registers it as minecraft:<id>. Every item except
 * the splash potion is a plain Item in this stub, so using a bow, sword, armour piece, saddle or
 * ender eye does nothing, unlike the game, where each has its own item class.
 */
public class Items {
    public static final Item f_42411_ = reg("bow");
    public static final Item f_42420_ = reg("wooden_sword");
    public static final Item f_42425_ = reg("stone_sword");
    public static final Item f_42383_ = reg("iron_sword");
    public static final Item f_42407_ = reg("leather_helmet");
    public static final Item f_42408_ = reg("leather_chestplate");
    public static final Item f_42462_ = reg("leather_leggings");
    public static final Item f_42463_ = reg("leather_boots");
    public static final Item f_42464_ = reg("chainmail_helmet");
    public static final Item f_42465_ = reg("chainmail_chestplate");
    public static final Item f_42466_ = reg("chainmail_leggings");
    public static final Item f_42467_ = reg("chainmail_boots");
    public static final Item f_42468_ = reg("iron_helmet");
    public static final Item f_42469_ = reg("iron_chestplate");
    public static final Item f_42470_ = reg("iron_leggings");
    public static final Item f_42471_ = reg("iron_boots");
    public static final Item f_42472_ = reg("diamond_helmet");
    public static final Item f_42473_ = reg("diamond_chestplate");
    public static final Item f_42474_ = reg("diamond_leggings");
    public static final Item f_42475_ = reg("diamond_boots");
    public static final Item f_42476_ = reg("golden_helmet");
    public static final Item f_42477_ = reg("golden_chestplate");
    public static final Item f_42478_ = reg("golden_leggings");
    public static final Item f_42479_ = reg("golden_boots");
    public static final Item f_42480_ = reg("netherite_helmet");
    public static final Item f_42481_ = reg("netherite_chestplate");
    public static final Item f_42482_ = reg("netherite_leggings");
    public static final Item f_42483_ = reg("netherite_boots");
    public static final Item f_42654_ = reg("leather_horse_armor");
    public static final Item f_42651_ = reg("iron_horse_armor");
    public static final Item f_42652_ = reg("golden_horse_armor");
    public static final Item f_42653_ = reg("diamond_horse_armor");
    public static final Item f_42450_ = reg("saddle");
    public static final Item f_42545_ = reg("ender_eye");
    public static final Item f_42736_ = reg("splash_potion", new SplashPotionItem(new Item.Properties().m_41487_(1)));

    private static Item reg(String id) {
        return reg(id, new Item(new Item.Properties()));
    }

    private static Item reg(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
