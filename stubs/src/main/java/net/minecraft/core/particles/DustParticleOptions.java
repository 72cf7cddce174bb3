// Stand-in for the host (the block game), not the host: a coloured dust particle (rgb 0..1, scale).
package net.minecraft.core.particles;

import java.util.Locale;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    @Override
    public String describe() {
        return String.format(Locale.ROOT, "minecraft:dust %.2f %.2f %.2f %.2f", color.x, color.y, color.z, scale);
    }
}
