// Stand-in for the host (the block game), not the host: the particle constants the mod names, each with its registry id.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123744_ = p("flame");
    public static final ParticleOptions f_123762_ = p("smoke");
    public static final ParticleOptions f_123755_ = p("large_smoke");
    public static final ParticleOptions f_123745_ = p("soul_fire_flame");
    public static final ParticleOptions f_123746_ = p("soul");
    public static final ParticleOptions f_123777_ = p("campfire_cosy_smoke");
    public static final ParticleOptions f_123778_ = p("campfire_signal_smoke");
    public static final ParticleOptions f_123756_ = p("lava");
    public static final ParticleOptions f_123800_ = p("dripping_lava");
    public static final ParticleOptions f_123801_ = p("falling_lava");
    public static final ParticleOptions f_123769_ = p("splash");
    public static final ParticleOptions f_123803_ = p("dripping_water");
    public static final ParticleOptions f_123804_ = p("falling_water");
    public static final ParticleOptions f_123750_ = p("heart");
    public static final ParticleOptions f_123792_ = p("angry_villager");
    public static final ParticleOptions f_123748_ = p("happy_villager");
    public static final ParticleOptions f_123758_ = p("note");
    public static final ParticleOptions f_123810_ = p("end_rod");
    public static final ParticleOptions f_123813_ = p("explosion");
    public static final ParticleOptions f_123812_ = p("explosion_emitter");
    public static final ParticleOptions f_123759_ = p("poof");
    public static final ParticleOptions f_123796_ = p("cloud");
    public static final ParticleOptions f_175830_ = p("electric_spark");
    public static final ParticleOptions f_123797_ = p("crit");
    public static final ParticleOptions f_123808_ = p("enchanted_hit");
    public static final ParticleOptions f_123798_ = p("damage_indicator");
    public static final ParticleOptions f_123809_ = p("enchant");
    public static final ParticleOptions f_175827_ = p("glow");
    public static final ParticleOptions f_123783_ = p("ash");
    public static final ParticleOptions f_123784_ = p("crimson_spore");
    public static final ParticleOptions f_123785_ = p("warped_spore");
    public static final ParticleOptions f_123790_ = p("white_ash");
    public static final ParticleOptions f_123795_ = p("bubble");
    public static final ParticleOptions f_123772_ = p("bubble_pop");
    public static final ParticleOptions f_123767_ = p("totem_of_undying");
    public static final ParticleOptions f_123816_ = p("fishing");
    public static final ParticleOptions f_123775_ = p("nautilus");
    public static final ParticleOptions f_175821_ = p("snowflake");
    public static final ParticleOptions f_123776_ = p("dolphin");
    public static final ParticleOptions f_123765_ = p("squid_ink");
    public static final ParticleOptions f_175826_ = p("glow_squid_ink");
    public static final ParticleOptions f_235898_ = p("sculk_soul");
    public static final ParticleOptions f_175828_ = p("wax_on");
    public static final ParticleOptions f_175829_ = p("wax_off");
    public static final ParticleOptions f_175831_ = p("scrape");
    public static final ParticleOptions f_175833_ = p("spore_blossom_air");
    public static final ParticleOptions f_276452_ = p("cherry_leaves");

    /**
     * Each constant here is only a lambda that reports its id. In the game these are registered
     * SimpleParticleType objects, which are both the particle type and its options, so they carry
     * a codec and can be looked up in the particle registry.
     */
    private static ParticleOptions p(String path) {
        String id = "minecraft:" + path;
        return () -> id;
    }
}
