/*
 * Declares the mod's registries for items, a mob effect, a potion, a creative tab and
 * loot-modifier codecs, fills them at class load, and binds them to the mod event bus when Forge
 * constructs the mod. Most entries are suppliers, so each object is built only when Forge fires
 * registration, and later code reaches it through RegistryObject.get(). The tab's contents
 * callback lists the items, two potion stacks and a set of preset spell books built by
 * PresetSpells.make from spell-language source. The constructor also registers seven packet types
 * on one SimpleChannel and numbers them in call order, so both sides depend on the same
 * registration sequence.
 */
package com.zallenix.kianisspells;

import com.zallenix.kianisspells.effect.ManaRestoreEffect;
import com.zallenix.kianisspells.item.DocBookItem;
import com.zallenix.kianisspells.item.FlimsySpellBookItem;
import com.zallenix.kianisspells.item.ManaPotionItem;
import com.zallenix.kianisspells.item.PresetSpells;
import com.zallenix.kianisspells.item.SpellBookItem;
import com.zallenix.kianisspells.item.SpellPaperItem;
import com.zallenix.kianisspells.loot.AddItemModifier;
import com.zallenix.kianisspells.loot.AddSpellBookModifier;
import com.zallenix.kianisspells.loot.AddSpellModifier;
import com.zallenix.kianisspells.network.CastSpellPacket;
import com.zallenix.kianisspells.network.ClearTextPacket;
import com.zallenix.kianisspells.network.CycleSpellPacket;
import com.zallenix.kianisspells.network.DrawTextPacket;
import com.zallenix.kianisspells.network.SaveSpellPacket;
import com.zallenix.kianisspells.network.SyncKeyboardPacket;
import com.zallenix.kianisspells.network.SyncManaPacket;
import com.zallenix.kianisspells.spell.MagicType;
import com.zallenix.kianisspells.spell.lang.SpellRegistry;
import com.mojang.serialization.Codec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SplashPotionItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Forge finds this class through the annotation and calls its no-argument constructor during mod
 * loading; all static fields and the static block below are initialised before that constructor
 * body runs.
 */
@Mod(KianisSpells.MODID)
public class KianisSpells {
    /**
     * Namespace for every registry entry, for the network channel name and for the fallback effect
     * lookup, so changing it renames all registered ids.
     */
    public static final String MODID = "kianisspells";

    // Registries
    public static final DeferredRegister<Item>            ITEMS   = DeferredRegister.create(ForgeRegistries.ITEMS,   MODID);
    public static final DeferredRegister<MobEffect>       EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);
    public static final DeferredRegister<Potion>          POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, MODID);
    public static final DeferredRegister<CreativeModeTab> TABS    = DeferredRegister.create(Registries.f_279569_,     MODID);
    /**
     * This register holds loot-modifier codecs, not modifier instances; each codec is stored under
     * MODID plus the given name, so "add_spell" becomes kianisspells:add_spell, and loot modifier
     * data names its serializer by such an id.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> GLM = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);
    /**
     * The register call is what queues the codec, at class load and before GLM is bound to the
     * bus; the returned RegistryObject is only a handle to it.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>>        ADD_SPELL      = GLM.register("add_spell",      AddSpellModifier.CODEC);
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>>        ADD_ITEM       = GLM.register("add_item",       AddItemModifier.CODEC);
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>>        ADD_SPELL_BOOK = GLM.register("add_spell_book", AddSpellBookModifier.CODEC);
    /**
     * Registering a supplier rather than an instance defers building SpellBookItem until Forge
     * fires item registration, so SPELL_BOOK.get() has no value before then.
     */
    public static final RegistryObject<Item>              SPELL_BOOK     = ITEMS.register("spell_book", () -> new SpellBookItem(new Item.Properties().m_41487_(1)));
    /**
     * The id "documentation" differs from the field name DOC_BOOK, so data and lookups must use
     * kianisspells:documentation.
     */
    public static final RegistryObject<Item>              DOC_BOOK       = ITEMS.register("documentation", () -> new DocBookItem(new Item.Properties().m_41487_(1)));

    /**
     * The only difference from SPELL_BOOK is its two slots (FlimsySpellBookItem).
     */
    public static final RegistryObject<Item>              FLIMSY_SPELL_BOOK = ITEMS.register("flimsy_spell_book", () -> new FlimsySpellBookItem(new Item.Properties().m_41487_(1)));
    /**
     * ManaRestoreEffect::new is only a supplier; the effect object exists once effect registration
     * has run, and MANA_POTION below reads it from there.
     */
    public static final RegistryObject<MobEffect> MANA_RESTORE = EFFECTS.register("mana_restore", ManaRestoreEffect::new);
    /**
     * The potion's supplier reads MANA_RESTORE inside its body, so the effect is fetched while
     * potions are being registered rather than when this class loads.
     */
    public static final RegistryObject<Potion>    MANA_POTION  = POTIONS.register("mana_potion", () -> {
        MobEffect eff = MANA_RESTORE.get();
        // If MANA_RESTORE yields null, the effect is looked up again by kianisspells:mana_restore,
        // the same id MANA_RESTORE was registered under.
        if (eff == null) eff = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(MODID, "mana_restore"));
        // The MobEffectInstance is built with a duration of 1 tick and amplifier 0.
        return new Potion(new MobEffectInstance(eff, 1, 0));
    });
    /**
     * Sharing the name "mana_potion" with the Potion is allowed, because items and potions are
     * separate registries. ManaPotionItem's override attaches MANA_POTION to the stack from super, and it
     * resolves the potion at call time rather than when the item is built.
     */
    public static final RegistryObject<Item> MANA_POTION_ITEM = ITEMS.register("mana_potion", () ->
            new ManaPotionItem(new Item.Properties().m_41487_(1)));
    /**
     * Anonymous SplashPotionItem subclass registered under its own id, so the splash variant needs
     * no separate item class.
     */
    public static final RegistryObject<Item> SPLASH_MANA_POTION_ITEM = ITEMS.register("splash_mana_potion", () ->
            new SplashPotionItem(new Item.Properties().m_41487_(1)) {
                // Overrides m_7968_ so that the stack obtained from super is passed, together with
                // MANA_POTION, to PotionUtils.m_43549_ before it is returned.
                @Override public ItemStack m_7968_() {
                    ItemStack s = super.m_7968_();
                    // MANA_POTION.get() is evaluated each time this method runs, not when the item
                    // is constructed, so the item can be built before the potion registry has been
                    // filled.
                    PotionUtils.m_43549_(s, MANA_POTION.get());
                    return s;
                }
            });
    /**
     * Keyed by MagicType; it is filled by the static block below, which sees a non-null map
     * because static initialisers run in textual order and this field comes first.
     */
    public static final Map<MagicType, RegistryObject<Item>> SPELL_PAPERS = new EnumMap<>(MagicType.class);
    static {
        // Registers one paper item for every MagicType value, with the id "spell_" plus t.id(); a
        // type whose id() returns x is registered as spell_x. Each iteration's t is captured by
        // its own supplier, so every paper receives its own type.
        for (MagicType t : MagicType.values())
            SPELL_PAPERS.put(t, ITEMS.register("spell_" + t.id(),
                    () -> new SpellPaperItem(new Item.Properties().m_41487_(16), t)));
    }
    /**
     * The static block puts every MagicType value into SPELL_PAPERS, so any non-null type gets a
     * handle here; a null t makes EnumMap.get return null.
     */
    public static RegistryObject<Item> paperFor(MagicType t) { return SPELL_PAPERS.get(t); }
    /**
     * The tab is registered as a supplier; its builder is given a Component, a supplier of a
     * SPELL_BOOK stack and a callback (p, out) that lists the entries, and m_257652_ closes the
     * builder chain.
     */
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("main", () ->
            CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.kianisspells"))
                    .m_257737_(() -> new ItemStack(SPELL_BOOK.get())).m_257501_((p, out) -> {
                        // Plain items are passed to out.m_246326_ as Item values, while prebuilt
                        // stacks further down go to out.m_246342_ as ItemStack values, which is
                        // how the potion and preset-book entries carry their extra data.
                        out.m_246326_(SPELL_BOOK.get());
                        out.m_246326_(FLIMSY_SPELL_BOOK.get());
                        out.m_246326_(DOC_BOOK.get());
                        // Each potion stack is created here and given MANA_POTION through
                        // PotionUtils.m_43549_ before it is added, so the tab entry carries the
                        // potion without relying on the item's own override.
                        ItemStack mp = new ItemStack(MANA_POTION_ITEM.get());
                        PotionUtils.m_43549_(mp, MANA_POTION.get());
                        out.m_246342_(mp);
                        ItemStack smp = new ItemStack(SPLASH_MANA_POTION_ITEM.get());
                        PotionUtils.m_43549_(smp, MANA_POTION.get());
                        out.m_246342_(smp);
                        // Papers are listed in MagicType.values() order, which is the enum's
                        // declaration order.
                        for (MagicType t : MagicType.values()) out.m_246326_(paperFor(t).get());
                        // Each preset is built by PresetSpells.make from a MagicType, a display
                        // name and spell-language source in a Java text block, which strips the
                        // shared leading indentation but keeps the nested indentation the language
                        // uses for if, while and function bodies. This one prints a greeting,
                        // get_mana() and the player position.
                        out.m_246342_(PresetSpells.make(MagicType.BASIC, "Hello",
                                """
                                        print("hello from spell lang")
                                        print("mana:", get_mana())
                                        vector3d me = player_pos()
                                        print("position:", me)
                                        """));

                        // Arrow: the scripts treat a position of 0, 0, 0 as "nothing found" and
                        // exit on it; otherwise an arrow is spawned along aim_projectile(me, to,
                        // 3.0, 0.05), while Arrow Volley below calls the same function with only
                        // two arguments.
                        out.m_246342_(PresetSpells.make(MagicType.EVOCATION, "Arrow",
                                """
                                        vector3d me = player_pos()
                                        vector3d to = target_entity_pos()

                                        if to == 0, 0, 0
                                            print("No target")
                                            exit()

                                        spawn(Entity.Arrow, aim_projectile(me, to, 3.0, 0.05))
                                        """));

                        // Fireball: same target check as Arrow, but the entity is spawned with
                        // resolve_direction(me, to) instead of an aim_projectile result.
                        out.m_246342_(PresetSpells.make(MagicType.FIRE, "Fireball",
                                """
                                        vector3d me = player_pos()
                                        vector3d to = target_entity_pos()

                                        if to == 0, 0, 0
                                            print("No target")
                                            exit()

                                        spawn(Entity.Fireball, resolve_direction(me, to))
                                        """));

                        // Compass: target stays 0, 0, 0, and with level at 0 the level() call
                        // copies the player's y into target so the lines stay horizontal. Each of
                        // 10 passes draws 7 red particles toward the target and 7 blue ones away
                        // from it, spaced 0.25 apart (0.25 to 1.75 from the player), then sleeps
                        // 0.4. The variable level and the function level() share one name.
                        out.m_246342_(PresetSpells.make(MagicType.ARCANA, "Compass",
                                """
                                        vector3d target = 0, 0, 0
                                        num level = 0 // 1 to tilt up/down at the target

                                        num x = 0
                                        num count = 0
                                        vector3d where = 0, 0, 0

                                        vector3d player = player_pos()

                                        void level()
                                            target.y = player.y

                                        vector3d resolve(s)
                                            vector3d ri = resolve_direction(player, target)
                                            return ri * s

                                        void line(vector3d base, num c, num scale, num color)
                                            count = 1
                                            while count <= c
                                                where = (base*(count*scale))+player
                                                if color == 1
                                                    particle(Particle.Red, where)
                                                else
                                                    particle(Particle.Blue, where)
                                                count = count+1

                                        if level == 0
                                            level()

                                        while x < 10
                                            line(resolve(1), 7, 0.25, 1)
                                            line(resolve(-1), 7, 0.25, 0)
                                            x = x+1
                                            sleep(0.4)
                                        """));

                        // Evoker Fangs: dx and dz are divided by their length to get a horizontal
                        // direction, and the 0.01 check stops a division by nearly zero. Fangs go
                        // at 1.25 × i, from 1.25 to 20. For each, y starts at me.y + 1 and drops
                        // by one per try over 12 tries; a fang spawns at the first spot with
                        // collision 0 above collision 1, and placed blocks further spawns while
                        // the loop keeps counting.
                        out.m_246342_(PresetSpells.make(MagicType.EVOCATION, "Evoker Fangs",
                                """
                                        num fangs = 16
                                        num spacing = 1.25
                                        num step = 0.1
                                        num search_depth = 12

                                        vector3d me = player_pos()
                                        vector3d to = target_entity_pos()

                                        if to == 0, 0, 0
                                            print("No target")
                                            exit()

                                        num dx = to.x - me.x
                                        num dz = to.z - me.z
                                        num len = sqrt(dx*dx + dz*dz)

                                        if len < 0.01
                                            print("Too close to aim")
                                            exit()

                                        vector3d dir = dx / len, 0, dz / len

                                        void fang(num d)
                                            num px = me.x + dir.x * d
                                            num pz = me.z + dir.z * d
                                            num y = me.y + 1
                                            num tries = 0
                                            num placed = 0
                                            while tries < search_depth
                                                if placed == 0
                                                    vector3d here = px, y, pz
                                                    vector3d below = px, y - 1, pz
                                                    if get_block_collision_at(here) == 0
                                                        if get_block_collision_at(below) == 1
                                                            spawn(Entity.EvokerFangs, here, dir)
                                                            placed = 1
                                                y = y - 1
                                                tries = tries + 1

                                        num i = 1
                                        while i <= fangs
                                            fang(i * spacing)
                                            sleep(step)
                                            i = i + 1
                                        """));

                        // Evoker Nova: 0.0174533 converts degrees to radians. Rings of 8, 12 and
                        // 16 fangs sit at radii 2, 3.5 and 5. For 8 fangs the slice is 360 / 8 =
                        // 45 degrees; the angle of 90 gives sx 1 and cz 0, which puts a fang at
                        // me.x - 2 with direction 1, 0, 0. Every fang uses y = me.y - 1.62, with
                        // sleep(0.03) between fangs.
                        out.m_246342_(PresetSpells.make(MagicType.EVOCATION, "Evoker Nova",
                                """
                                        num inner_radius = 2
                                        num mid_radius = 3.5
                                        num outer_radius = 5
                                        num step = 0.03

                                        vector3d me = player_pos()
                                        num ground = me.y - 1.62

                                        void fang(num angle, num radius)
                                            num rad = angle * 0.0174533
                                            num sx = sin(rad)
                                            num cz = cos(rad)
                                            num px = me.x - sx * radius
                                            num pz = me.z + cz * radius
                                            vector3d dir = sx, 0, -cz
                                            vector3d pos = px, ground, pz
                                            spawn(Entity.EvokerFangs, pos, dir)

                                        void ring(num count, num radius)
                                            num slice = 360 / count
                                            num i = 0
                                            while i < count
                                                fang(i * slice, radius)
                                                sleep(step)
                                                i = i + 1

                                        ring(8, inner_radius)
                                        ring(12, mid_radius)
                                        ring(16, outer_radius)
                                        """));
                        // Arrow Volley: x and z each run from -2 to 2, so 25 arrows are aimed at
                        // points from hit.x - 2, hit.z - 2 to hit.x + 2, hit.z + 2 around the
                        // raycast hit, with sleep(0.05) after each one.
                        out.m_246342_(PresetSpells.make(MagicType.EVOCATION, "Arrow Volley",
                                """
                                        num radius = 2
                                        num pause = 0.05

                                        vector3d hit = get_raycast(64)

                                        if hit == 0, 0, 0
                                            print("No valid target")
                                            exit()

                                        vector3d me = player_pos()

                                        void fire(num ox, num oz)
                                            vector3d aim = hit.x + ox, hit.y, hit.z + oz
                                            spawn(Entity.Arrow, aim_projectile(me, aim))

                                        num x = -radius
                                        while x <= radius
                                            num z = -radius
                                            while z <= radius
                                                fire(x, z)
                                                sleep(pause)
                                                z = z + 1
                                            x = x + 1
                                        """));

                        // Safe Blink: the landing spot is the hit moved back 1 along dir's x and z
                        // only, with y unchanged, and it must report collision 0 with collision 1
                        // below. The cost is straight-line distance times 1.5, so a 10-block blink
                        // needs 15 mana. Every check runs before the teleport, so any failed check
                        // exits with the player still in place.
                        out.m_246342_(PresetSpells.make(MagicType.ENDER, "Safe Blink",
                                """
                                        num mana_per_block = 1.5

                                        vector3d me = player_pos()
                                        vector3d hit = get_raycast(64)

                                        if hit == 0, 0, 0
                                            print("Nothing in view")
                                            exit()

                                        // step 1 block back from the surface so we don't land inside it
                                        vector3d dir = resolve_direction(me, hit)
                                        vector3d safe = hit.x - dir.x * 1.0, hit.y, hit.z - dir.z * 1.0

                                        // landing zone must be air with solid ground below
                                        vector3d below = safe.x, safe.y - 1, safe.z
                                        if get_block_collision_at(safe) != 0
                                            print("Landing spot is blocked")
                                            exit()
                                        if get_block_collision_at(below) != 1
                                            print("No floor at landing spot")
                                            exit()

                                        // check mana before committing
                                        num dx = safe.x - me.x
                                        num dy = safe.y - me.y
                                        num dz = safe.z - me.z
                                        num dist = sqrt(dx*dx + dy*dy + dz*dz)
                                        num cost = dist * mana_per_block
                                        num current = get_mana()

                                        if cost > current
                                            print("Not enough mana — need", cost - current, "more")
                                            exit()

                                        sound(Sound.EndermanTeleport, me, 1.0, 1.2)
                                        teleport(safe)
                                        sound(Sound.EndermanTeleport, safe, 1.0, 0.8)
                                        """));
                        // Wither Skull: the same as Fireball except for the entity that is
                        // spawned.
                        out.m_246342_(PresetSpells.make(MagicType.FIRE, "Wither Skull",
                                """
                                        vector3d me = player_pos()
                                        vector3d to = target_entity_pos()

                                        if to == 0, 0, 0
                                            print("No target")
                                            exit()

                                        spawn(Entity.WitherSkull, resolve_direction(me, to))
                                        """));

                        // Lightning: after the zero check, plays Sound.LightningThunder at the
                        // raycast hit found within 64 and then spawns a lightning bolt there.
                        out.m_246342_(PresetSpells.make(MagicType.ELECTRICITY, "Lightning",
                                """
                                        vector3d hit = get_raycast(64)

                                        if hit == 0, 0, 0
                                            print("Nothing in view")
                                            exit()

                                        sound(Sound.LightningThunder, hit, 2.0, 1.0)
                                        spawn(Entity.LightningBolt, hit)
                                        """));

                        // TNT: spawns Entity.TNT at the raycast hit; the zero test is its only
                        // check.
                        out.m_246342_(PresetSpells.make(MagicType.FIRE, "TNT",
                                """
                                        vector3d hit = get_raycast(64)

                                        if hit == 0, 0, 0
                                            print("Nothing in view")
                                            exit()

                                        spawn(Entity.TNT, hit)
                                        """));

                        // Aura: 40 steps of 9 degrees cover 360 degrees and place cyan particles
                        // on a circle of radius 1.5 around the player at me.y + 0.2, one every
                        // sleep(0.05). Step 10 is 90 degrees, which puts the particle at me.x +
                        // 1.5, me.z.
                        out.m_246342_(PresetSpells.make(MagicType.ARCANA, "Aura",
                                """
                                        vector3d me = player_pos()
                                        vector3d zero = 0, 0, 0
                                        num i = 0

                                        while i < 40
                                            num angle = i * 9
                                            num rad = angle * 0.0174533
                                            num sx = sin(rad)
                                            num cz = cos(rad)
                                            vector3d p = me.x + sx * 1.5, me.y + 0.2, me.z + cz * 1.5
                                            particle(Particle.Cyan, p, zero, 2)
                                            sleep(0.05)
                                            i = i + 1
                                        """));

                        // Cube: the corners sit at center ± 2 on each axis, and the digits in each
                        // name give minus (0) or plus (1) for x, y and z; the 12 line calls draw
                        // the edges. With count 8, steps is 7 and t runs 0, 1/7 … 1, so both end
                        // corners are drawn. This is the only preset here that calls get_raycast()
                        // without a range.
                        out.m_246342_(PresetSpells.make(MagicType.ARCANA, "Cube",
                                """
                                        vector3d center = get_raycast()

                                        if center == 0, 0, 0
                                            print("No target")
                                            exit()

                                        num s = 2.0
                                        vector3d zero = 0, 0, 0

                                        vector3d c000 = center.x - s, center.y - s, center.z - s
                                        vector3d c001 = center.x - s, center.y - s, center.z + s
                                        vector3d c010 = center.x - s, center.y + s, center.z - s
                                        vector3d c011 = center.x - s, center.y + s, center.z + s
                                        vector3d c100 = center.x + s, center.y - s, center.z - s
                                        vector3d c101 = center.x + s, center.y - s, center.z + s
                                        vector3d c110 = center.x + s, center.y + s, center.z - s
                                        vector3d c111 = center.x + s, center.y + s, center.z + s

                                        void line(vector3d a, vector3d b, num count)
                                            num i = 0
                                            num steps = count - 1
                                            while i < count
                                                num t = i / steps
                                                vector3d p = a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t
                                                particle(Particle.Red, p, zero, 1)
                                                i = i + 1

                                        line(c000, c001, 8)
                                        line(c000, c010, 8)
                                        line(c000, c100, 8)
                                        line(c001, c011, 8)
                                        line(c001, c101, 8)
                                        line(c010, c011, 8)
                                        line(c010, c110, 8)
                                        line(c011, c111, 8)
                                        line(c100, c101, 8)
                                        line(c100, c110, 8)
                                        line(c101, c111, 8)
                                        line(c110, c111, 8)
                                        """));

                        // Wolf Swarm: summons 5 wolves at the player's position with no pause
                        // between them.
                        out.m_246342_(PresetSpells.make(MagicType.EVOCATION, "Wolf Swarm",
                                """
                                        vector3d me = player_pos()

                                        num x = 0

                                        while x < 5
                                            summon(Mobs.Wolf, me)
                                            x = x+1

                                        """));

                        // Dash: player_rot() angles are turned into radians; the forward vector is
                        // -sin(yaw), 0, cos(yaw), so yaw 0 adds 0, 0, 1.5 to the velocity. Setting
                        // use_pitch to 1 tilts the vector by pitch, and the particles are emitted
                        // along the reverse vector.
                        out.m_246342_(PresetSpells.make(MagicType.ENDER, "Dash",
                                """
                                        num power = 1.5        // blocks per tick
                                        num use_pitch = 0      // 0 = horizontal, 1 = look direction

                                        vector3d r = player_rot()
                                        num yaw = r.x * 0.0174533
                                        num pitch = r.y * 0.0174533

                                        num sy = sin(yaw)
                                        num cy = cos(yaw)

                                        num fx = -sy
                                        num fy = 0
                                        num fz = cy

                                        if use_pitch == 1
                                            num cp = cos(pitch)
                                            num sp = sin(pitch)
                                            fx = -sy * cp
                                            fy = -sp
                                            fz = cy * cp

                                        sound(Sound.EndermanTeleport, player_pos(), 0.5, 1.6)
                                        add_velocity(fx * power, fy * power, fz * power)

                                        vector3d back = -fx, -fy, -fz
                                        particle(Particle.EndRod, player_pos(), back, 6)
                                        """));

                        // Rope: the length is fixed once from the first hit and is at least 3.0.
                        // Each of up to 400 passes ends early when the keyboard's y is positive.
                        // It predicts the next position from velocity less 0.08 of gravity, and
                        // when that lies beyond the rope it removes the outward part of velocity
                        // along the rope. The sag is length × 0.04 + slack × 0.4, capped at length
                        // × 0.3: for length 10 and distance 8 that gives 1.2, peaking at the
                        // midpoint over 15 inner points.
                        out.m_246342_(PresetSpells.make(MagicType.ENDER, "Rope",
                                """
                                        num range       = 32
                                        num min_length  = 3.0
                                        num tick        = 0.05
                                        num duration    = 400
                                        num rope_segs   = 16
                                        num gravity     = 0.08
                                        num fric_boost  = 1.0989
                                        num sag_base    = 0.04
                                        num sag_slack   = 0.4
                                        num sag_cap     = 0.3

                                        vector3d me  = player_pos()
                                        vector3d hit = get_raycast(range)
                                        vector3d zero = 0, 0, 0

                                        if hit == 0, 0, 0
                                            print("No target")
                                            exit()

                                        num dx0 = me.x - hit.x
                                        num dy0 = me.y - hit.y
                                        num dz0 = me.z - hit.z
                                        num rope_length = sqrt(dx0*dx0 + dy0*dy0 + dz0*dz0)
                                        if rope_length < min_length
                                            rope_length = min_length

                                        print("Rope length:", rope_length)

                                        while duration > 0
                                            vector3d k = player_keyboard()
                                            if k.y > 0
                                                sound(Sound.ArrowShoot, player_pos(), 0.8, 1.4)
                                                print("Rope released")
                                                exit()

                                            me = player_pos()
                                            vector3d v = get_player_velocity()

                                            num dx = me.x - hit.x
                                            num dy = me.y - hit.y
                                            num dz = me.z - hit.z
                                            num dist = sqrt(dx*dx + dy*dy + dz*dz)

                                            num pred_x = me.x + v.x
                                            num pred_y = me.y + v.y - gravity
                                            num pred_z = me.z + v.z
                                            num pdx = pred_x - hit.x
                                            num pdy = pred_y - hit.y
                                            num pdz = pred_z - hit.z
                                            num pred_dist = sqrt(pdx*pdx + pdy*pdy + pdz*pdz)

                                            num nvx = v.x
                                            num nvy = v.y
                                            num nvz = v.z

                                            if pred_dist > rope_length
                                                num inv = 1 / pred_dist
                                                num nx = pdx * inv
                                                num ny = pdy * inv
                                                num nz = pdz * inv
                                                num radial = v.x * nx + v.y * ny + v.z * nz
                                                if radial > 0
                                                    nvx = v.x - nx * radial
                                                    nvy = v.y - ny * radial
                                                    nvz = v.z - nz * radial

                                            nvx = nvx * fric_boost
                                            nvz = nvz * fric_boost

                                            set_velocity(nvx, nvy, nvz)

                                            num slack = rope_length - dist
                                            if slack < 0
                                                slack = 0
                                            num sag = rope_length * sag_base + slack * sag_slack
                                            num sag_limit = rope_length * sag_cap
                                            if sag > sag_limit
                                                sag = sag_limit

                                            num i = 1
                                            while i < rope_segs
                                                num t = i / rope_segs
                                                num sag_offset = sag * 4 * t * (1 - t)
                                                vector3d p = hit.x + dx * t, hit.y + dy * t - sag_offset, hit.z + dz * t
                                                particle(Particle.Red, p, zero, 1)
                                                i = i + 1

                                            sleep(tick)
                                            duration = duration - 1

                                        print("Rope released")
                                        """));



                        // Flight: Space counts as pressed while k.y > 0.5. A new press exits when
                        // the previous press lasted at most 4 passes and ended at most 6 passes
                        // before; for example, a press at 10, a release at 12 and a press at 15
                        // exits. Input is rotated by yaw, normalised and scaled by 0.6, vertical
                        // speed is k.y × 0.6 + 0.08, and the loop runs up to 600 passes of
                        // sleep(0.05).
                        out.m_246342_(PresetSpells.make(MagicType.ENDER, "Flight",
                                """
                                        num speed = 0.6
                                        num tick = 0.05
                                        num duration = 600

                                        // physics compensation for vanilla
                                        num gravity_comp = 0.08
                                        num fric_boost = 1.0989

                                        // double-tap detection (in ticks)
                                        num tap_max = 4
                                        num gap_max = 6

                                        // initial takeoff nudge
                                        add_velocity(0, 0.3, 0)

                                        num space_prev = 0
                                        num last_press_tick = -1
                                        num last_release_tick = -1
                                        num current_tick = 0

                                        while duration > 0
                                            vector3d k = player_keyboard()

                                            // ---- double-tap Space → release ----
                                            num space_now = 0
                                            if k.y > 0.5
                                                space_now = 1

                                            if space_now == 1
                                                if space_prev == 0
                                                    if last_press_tick >= 0
                                                        if last_release_tick >= 0
                                                            num prev_dur = last_release_tick - last_press_tick
                                                            num gap = current_tick - last_release_tick
                                                            if prev_dur <= tap_max
                                                                if gap <= gap_max
                                                                    print("Flight released")
                                                                    exit()
                                                    last_press_tick = current_tick

                                            if space_now == 0
                                                if space_prev == 1
                                                    last_release_tick = current_tick

                                            space_prev = space_now
                                            current_tick = current_tick + 1

                                            // ---- movement ----
                                            vector3d r = player_rot()
                                            num yaw = r.x * 0.0174533
                                            num sy = sin(yaw)
                                            num cy = cos(yaw)

                                            num vx = -sy * k.x - cy * k.z
                                            num vz = cy * k.x - sy * k.z

                                            num len = sqrt(vx*vx + vz*vz)
                                            if len > 0.01
                                                vx = vx / len
                                                vz = vz / len

                                            num vy = k.y * speed + gravity_comp

                                            set_velocity(vx * speed * fric_boost, vy, vz * speed * fric_boost)

                                            sleep(tick)
                                            duration = duration - 1

                                        print("Flight ended")
                                        """));
                    }).m_257652_()
    );

    /**
     * Both acceptance predicates compare a peer's version string with "1" using equals, so client
     * and server connect only when the two versions match exactly.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    /**
     * Binds each DeferredRegister to the mod event bus so its queued entries are created when
     * Forge fires registration; every entry from the static initialisers above is already queued
     * by the time this runs.
     */
    public KianisSpells() {
        // The registers go on the mod event bus, which is where Forge fires its registration
        // events.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        EFFECTS.register(bus);
        POTIONS.register(bus);
        TABS.register(bus);
        GLM.register(bus);
        // Runs once per construction of the mod, after the registers are bound and before any
        // packet type is added to the channel.
        SpellRegistry.load();
        // Packet ids come from id++ in call order, from 0 for SaveSpellPacket to 6 for
        // ClearTextPacket; reordering or inserting a message shifts every later id, and both sides
        // must agree on them.
        int id = 0;
        // Each message gets an encoder, a constructor used as its decoder, and a handler that
        // consumerMainThread runs on the main thread; the direction states which side may send it,
        // and SaveSpellPacket, CycleSpellPacket, CastSpellPacket and SyncKeyboardPacket travel to
        // the server.
        CHANNEL.messageBuilder(SaveSpellPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SaveSpellPacket::encode).decoder(SaveSpellPacket::new).consumerMainThread(SaveSpellPacket::handle).add();
        // SyncManaPacket, DrawTextPacket and ClearTextPacket are the three messages that travel
        // from server to client.
        CHANNEL.messageBuilder(SyncManaPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncManaPacket::encode).decoder(SyncManaPacket::new).consumerMainThread(SyncManaPacket::handle).add();
        CHANNEL.messageBuilder(CycleSpellPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CycleSpellPacket::encode).decoder(CycleSpellPacket::new).consumerMainThread(CycleSpellPacket::handle).add();
        CHANNEL.messageBuilder(CastSpellPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CastSpellPacket::encode).decoder(CastSpellPacket::new).consumerMainThread(CastSpellPacket::handle).add();
        CHANNEL.messageBuilder(SyncKeyboardPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SyncKeyboardPacket::encode).decoder(SyncKeyboardPacket::new).consumerMainThread(SyncKeyboardPacket::handle).add();
        CHANNEL.messageBuilder(DrawTextPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(DrawTextPacket::encode).decoder(DrawTextPacket::new).consumerMainThread(DrawTextPacket::handle).add();
        CHANNEL.messageBuilder(ClearTextPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClearTextPacket::encode).decoder(ClearTextPacket::new).consumerMainThread(ClearTextPacket::handle).add();
    }
}
