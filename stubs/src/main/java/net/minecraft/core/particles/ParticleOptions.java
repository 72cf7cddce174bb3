// Stand-in for the host (the block game), not the host: a particle kind with its parameters.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** Host-facing: registry id followed by any parameters, e.g. "minecraft:dust 1.00 0.10 0.10 1.00". */
    String describe();
}
