// Stand-in for the host (the block game), not the host: a world: blocks by position, entities, game time and records of particles and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long time;

    /** Host-facing: live entities, every entity ever added (m_7967_), and readable records. */
    public final List<Entity> entities = new ArrayList<>();
    public final List<Entity> added = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }

    /** getGameTime */
    public long m_46467_() { return time; }

    /** Host-facing: one tick of game time. */
    public void tickTime() { time++; }

    public RandomSource m_213780_() { return f_46441_; }

    /** addFreshEntity (the entity was built with this level) */
    public boolean m_7967_(Entity e) {
        entities.add(e);
        added.add(e);
        return true;
    }

    /** Host-facing: a discarded entity leaves the live list. */
    public void removeEntity(Entity e) { entities.remove(e); }

    /** getBlockState: a block set here, else what the level is made of. */
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : ground(pos);
    }

    protected BlockState ground(BlockPos pos) { return Blocks.AIR.m_49966_(); }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /** isLoaded */
    public boolean m_46805_(BlockPos pos) { return true; }

    /** clip: walks the block grid from the start to the end; the first non-air block is hit. */
    public BlockHitResult m_45547_(ClipContext c) {
        double[] o = {c.from.f_82479_, c.from.f_82480_, c.from.f_82481_};
        double[] d = {c.to.f_82479_ - o[0], c.to.f_82480_ - o[1], c.to.f_82481_ - o[2]};
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(o[i]);
            step[i] = (int) Math.signum(d[i]);
            delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / d[i]);
            next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (cell[i] + (step[i] > 0 ? 1 : 0) - o[i]) / d[i];
        }
        double t = 0;
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (!m_8055_(pos).m_60795_())
                return new BlockHitResult(false, new Vec3(o[0] + d[0] * t, o[1] + d[1] * t, o[2] + d[2] * t));
            int i = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            t = next[i];
            if (t > 1) return new BlockHitResult(true, c.to);
            cell[i] += step[i];
            next[i] += delta[i];
        }
    }

    /** getEntities: live entities other than except whose box meets box and that pass the test. */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> test) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities)
            if (e != except && e.m_20191_().intersects(box) && test.test(e)) out.add(e);
        return out;
    }

    /** getPlayerByUUID */
    public Player m_46003_(UUID id) {
        for (Entity e : entities)
            if (e instanceof Player p && p.m_20148_().equals(id)) return p;
        return null;
    }

    /** playSound: recorded as "sound id source x y z volume pitch". */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        sounds.add(String.format(Locale.ROOT, "sound %s %s %.2f %.2f %.2f %.2f %.2f", sound.id(),
                source.name().toLowerCase(Locale.ROOT), x, y, z, volume, pitch));
    }
}
