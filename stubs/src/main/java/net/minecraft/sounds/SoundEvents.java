// Stand-in for the host (the block game), not the host: the sound constants the mod names, each with its registry id.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11913_ = s("entity.generic.explode");
    public static final SoundEvent f_12090_ = s("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12089_ = s("entity.lightning_bolt.impact");
    public static final SoundEvent f_11668_ = s("block.anvil.land");
    public static final SoundEvent f_11671_ = s("block.anvil.use");
    public static final SoundEvent f_11665_ = s("block.anvil.destroy");
    public static final SoundEvent f_11862_ = s("entity.evoker.cast_spell");
    public static final SoundEvent f_11867_ = s("entity.evoker.prepare_attack");
    public static final SoundEvent f_12049_ = s("entity.illusioner.cast_spell");
    public static final SoundEvent f_11887_ = s("block.enchantment_table.use");
    public static final SoundEvent f_12275_ = s("entity.player.levelup");
    public static final SoundEvent f_12513_ = s("item.totem.use");
    public static final SoundEvent f_11852_ = s("entity.enderman.teleport");
    public static final SoundEvent f_11850_ = s("entity.enderman.scream");
    public static final SoundEvent f_12287_ = s("block.portal.travel");
    public static final SoundEvent f_12288_ = s("block.portal.trigger");
    public static final SoundEvent f_11757_ = s("item.chorus_fruit.teleport");
    public static final SoundEvent f_12323_ = s("entity.player.hurt");
    public static final SoundEvent f_12322_ = s("entity.player.death");
    public static final SoundEvent f_12316_ = s("entity.player.attack.strong");
    public static final SoundEvent f_11687_ = s("entity.arrow.shoot");
    public static final SoundEvent f_11685_ = s("entity.arrow.hit");
    public static final SoundEvent f_12563_ = s("entity.wither.spawn");
    public static final SoundEvent f_12556_ = s("entity.wither.death");
    public static final SoundEvent f_11894_ = s("entity.ender_dragon.growl");
    public static final SoundEvent f_11922_ = s("entity.ghast.scream");
    public static final SoundEvent f_11923_ = s("entity.ghast.shoot");
    public static final SoundEvent f_11705_ = s("entity.blaze.shoot");
    public static final SoundEvent f_215769_ = s("entity.warden.roar");
    public static final SoundEvent f_215771_ = s("entity.warden.sonic_boom");
    public static final SoundEvent f_215750_ = s("block.sculk_shrieker.shriek");
    public static final SoundEvent f_11699_ = s("block.bell.use");
    public static final SoundEvent f_11700_ = s("block.bell.resonate");
    public static final SoundEvent f_11749_ = s("block.chest.open");
    public static final SoundEvent f_11747_ = s("block.chest.close");
    public static final SoundEvent f_11889_ = s("block.ender_chest.open");
    public static final SoundEvent f_11888_ = s("block.ender_chest.close");
    public static final SoundEvent f_144243_ = s("block.amethyst_block.chime");
    public static final SoundEvent f_12019_ = s("entity.item.pickup");
    public static final SoundEvent f_11871_ = s("entity.experience_orb.pickup");

    /**
     * Builds only a record with the prefixed id. Unlike the game, where each of these constants is
     * also added to the sound registry, nothing is registered here.
     */
    private static SoundEvent s(String path) { return new SoundEvent("minecraft:" + path); }
}
