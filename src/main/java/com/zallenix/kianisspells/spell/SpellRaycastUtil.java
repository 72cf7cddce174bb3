package com.zallenix.kianisspells.spell;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Server-side raycast helper for "what entity is the player looking at right
 *  now" queries. */
public class SpellRaycastUtil {

    /** Returns the nearest pickable, non-spectator entity other than the player
     *  within {@code range} blocks along the player's look direction, or null if none. */
    public static Entity getFirstEntityInView(Player player, Level level, double range) {
        EntityHitResult hit = getFirstEntityHitResult(player, level, range);
        return hit == null ? null : hit.m_82443_();
    }

    /** Same as {@link #getFirstEntityInView} but returns the full EntityHitResult
     *  including the precise hit point. */
    public static EntityHitResult getFirstEntityHitResult(Player player, Level level, double range) {
        Vec3 start = player.m_146892_();
        Vec3 look  = player.m_20252_(1f);
        Vec3 end   = start.m_82549_(look.m_82490_(range));
        // A coarse search box: the player's box stretched along the look vector and grown by 1.
        // Exact ray tests follow per entity.
        AABB search = player.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(1.0);

        Entity closest = null;
        Vec3 closestPoint = null;
        double closestDist = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(player, search, ent -> !ent.m_5833_() && ent.m_6087_())) {
            AABB box = e.m_20191_().m_82400_(e.m_6143_());
            Optional<Vec3> hit = box.m_82371_(start, end);
            // An entity whose box already contains the start point wins at once, with start as the
            // hit point. This happens before any distance comparison and in iteration order.
            if (box.m_82390_(start)) {
                return new EntityHitResult(e, start);
            }
            if (hit.isPresent()) {
                // Each hit is compared by its distance from start. Only the nearest ray hit is
                // kept.
                double d = start.m_82557_(hit.get());
                if (d < closestDist) {
                    closest = e;
                    closestPoint = hit.get();
                    closestDist = d;
                }
            }
        }
        // Returns null when the ray meets no entity box within range.
        return (closest == null) ? null : new EntityHitResult(closest, closestPoint);
    }
}
