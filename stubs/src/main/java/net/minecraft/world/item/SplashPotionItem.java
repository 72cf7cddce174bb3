// Stand-in for the host (the block game), not the host: the thrown form of a potion item.
package net.minecraft.world.item;

public class SplashPotionItem extends PotionItem {
    public SplashPotionItem(Properties props) { super(props); }
}
