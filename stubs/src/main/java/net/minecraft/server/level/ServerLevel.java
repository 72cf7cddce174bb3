// Stand-in for the host (the block game), not the host: the server's world: a flat stone floor (top at y 64) in a loaded square of 256 blocks each way.
package net.minecraft.server.level;

import java.util.Locale;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private static final int LOADED = 256;
    /** Host-facing: the server this level belongs to. */
    public final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    protected BlockState ground(BlockPos pos) {
        int y = pos.m_123342_();
        return m_46805_(pos) && y >= 0 && y < 64 ? Blocks.STONE.m_49966_() : Blocks.AIR.m_49966_();
    }

    @Override
    public boolean m_46805_(BlockPos pos) {
        return Math.abs(pos.m_123341_()) <= LOADED && Math.abs(pos.m_123343_()) <= LOADED;
    }

    /** sendParticles: recorded as "particle type x y z count dx dy dz speed"; returns the players reached. */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        particles.add(String.format(Locale.ROOT, "particle %s %.2f %.2f %.2f %d %.2f %.2f %.2f %.2f",
                type.describe(), x, y, z, count, dx, dy, dz, speed));
        return server.m_6846_().m_11314_().size();
    }
}
