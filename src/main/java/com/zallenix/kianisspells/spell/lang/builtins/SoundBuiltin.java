/*
 * Maps Sound.X name strings to SoundEvent values and plays the chosen one through ctx.level. A
 * static table is filled once when the class loads. call then checks the argument count, looks up
 * the name, reads the position and the optional volume and pitch, clamps them, and plays the sound
 * at that position on the MASTER source. Lookups are exact string matches, so an unlisted name or
 * a different letter case fails with an error rather than falling back to a default. The cost is a
 * flat 0.05, declared without arguments.
 */
package com.zallenix.kianisspells.spell.lang.builtins;

import com.zallenix.kianisspells.spell.SpellContext;
import com.zallenix.kianisspells.spell.lang.runtime.Values;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

/**
 * sound(type, position) | sound(type, position, volume) | sound(type, position, volume, pitch)  →  nil
 *
 * <p>Plays an in-game sound from an {@code Sound.X} constant at the given position. Defaults:
 * volume 1.0, pitch 1.0.
 *
 * <p>Examples:
 * <pre>
 *   sound(Sound.Explosion, player.position)
 *   sound(Sound.Explosion, player.position, 0.5, 1.2)
 *   sound(Sound.LightningThunder, target.position)
 * </pre>
 */
public class SoundBuiltin extends BuiltinFunction {
    /**
     * The key is the full string, prefix included, that a spell passes as its first argument. The
     * map is only written in the static block below, so calls only read it.
     */
    private static final Map<String, SoundEvent> SOUNDS = new HashMap<>();
    static {
        // Block/hit
        SOUNDS.put("Sound.Explosion",         SoundEvents.f_11913_);
        SOUNDS.put("Sound.LightningThunder",  SoundEvents.f_12090_);
        SOUNDS.put("Sound.LightningImpact",   SoundEvents.f_12089_);
        SOUNDS.put("Sound.AnvilLand",         SoundEvents.f_11668_);
        SOUNDS.put("Sound.AnvilUse",          SoundEvents.f_11671_);
        SOUNDS.put("Sound.AnvilDestroy",      SoundEvents.f_11665_);
        // Spell/magic
        SOUNDS.put("Sound.CastSpell",         SoundEvents.f_11862_);
        SOUNDS.put("Sound.PrepareAttack",     SoundEvents.f_11867_);
        SOUNDS.put("Sound.IllusionerCast",    SoundEvents.f_12049_);
        SOUNDS.put("Sound.Enchant",           SoundEvents.f_11887_);
        SOUNDS.put("Sound.LevelUp",           SoundEvents.f_12275_);
        SOUNDS.put("Sound.TotemUse",          SoundEvents.f_12513_);
        // Teleports / portals
        SOUNDS.put("Sound.EndermanTeleport",  SoundEvents.f_11852_);
        SOUNDS.put("Sound.EndermanScream",    SoundEvents.f_11850_);
        SOUNDS.put("Sound.PortalTravel",      SoundEvents.f_12287_);
        SOUNDS.put("Sound.PortalTrigger",     SoundEvents.f_12288_);
        SOUNDS.put("Sound.ChorusTeleport",    SoundEvents.f_11757_);
        // Combat
        SOUNDS.put("Sound.PlayerHurt",        SoundEvents.f_12323_);
        SOUNDS.put("Sound.PlayerDeath",       SoundEvents.f_12322_);
        SOUNDS.put("Sound.SwordHit",          SoundEvents.f_12316_);
        SOUNDS.put("Sound.ArrowShoot",        SoundEvents.f_11687_);
        SOUNDS.put("Sound.ArrowHit",          SoundEvents.f_11685_);
        // BowShoot and ArrowShoot map to the same SoundEvent field, so the two names play the same
        // sound.
        SOUNDS.put("Sound.BowShoot",          SoundEvents.f_11687_);
        // Mobs
        SOUNDS.put("Sound.WitherSpawn",       SoundEvents.f_12563_);
        SOUNDS.put("Sound.WitherDeath",       SoundEvents.f_12556_);
        SOUNDS.put("Sound.DragonGrowl",       SoundEvents.f_11894_);
        SOUNDS.put("Sound.GhastScream",       SoundEvents.f_11922_);
        SOUNDS.put("Sound.GhastShoot",        SoundEvents.f_11923_);
        SOUNDS.put("Sound.BlazeShoot",        SoundEvents.f_11705_);
        SOUNDS.put("Sound.WardenRoar",        SoundEvents.f_215769_);
        SOUNDS.put("Sound.WardenSonicBoom",   SoundEvents.f_215771_);
        SOUNDS.put("Sound.SculkShriek",       SoundEvents.f_215750_);
        // Environment/misc
        SOUNDS.put("Sound.Bell",              SoundEvents.f_11699_);
        SOUNDS.put("Sound.BellResonate",      SoundEvents.f_11700_);
        SOUNDS.put("Sound.ChestOpen",         SoundEvents.f_11749_);
        SOUNDS.put("Sound.ChestClose",        SoundEvents.f_11747_);
        SOUNDS.put("Sound.EnderChestOpen",    SoundEvents.f_11889_);
        SOUNDS.put("Sound.EnderChestClose",   SoundEvents.f_11888_);
        SOUNDS.put("Sound.AmethystChime",     SoundEvents.f_144243_);
        SOUNDS.put("Sound.ItemPickup",        SoundEvents.f_12019_);
        SOUNDS.put("Sound.OrbPickup",         SoundEvents.f_11871_);
    }

    @Override public String name() { return "sound"; }

    /**
     * Flat fee that does not depend on the sound, volume or pitch.
     */
    @Override public float manaCost() { return 0.05f; }

    @Override public Object call(List<Object> args, SpellContext ctx) {
        // Type and position are required. Volume and pitch are positional, so a pitch cannot be
        // given without also giving a volume.
        if (args.size() < 2 || args.size() > 4) {
            throw new RuntimeException("sound expects (Sound.X, pos), (Sound.X, pos, volume), "
                    + "or (Sound.X, pos, volume, pitch)");
        }
        String soundName = Values.str(args.get(0));
        SoundEvent event = SOUNDS.get(soundName);
        // An unknown name throws here, before the position is read and before anything is played.
        if (event == null) throw new RuntimeException("Unknown sound: " + soundName);
        Vec3 pos = Values.vec(args.get(1));
        // The 1.0 defaults apply only when the argument is absent, not when it is zero.
        float volume = args.size() >= 3 ? Values.num(args.get(2)) : 1.0f;
        float pitch  = args.size() >= 4 ? Values.num(args.get(3)) : 1.0f;
        // Clamp to reasonable ranges.
        volume = Math.max(0f, Math.min(16f, volume));
        // Out-of-range values are corrected silently and never rejected. For example, volume 20
        // becomes 16 and -1 becomes 0, while pitch 3 becomes 2.0 and 0.1 becomes 0.5.
        pitch  = Math.max(0.5f, Math.min(2.0f, pitch));
        // A null first argument and the three components of pos go to the level together with the
        // MASTER source, and the call then returns nil.
        ctx.level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                event, SoundSource.MASTER, volume, pitch);
        return null;
    }
}
