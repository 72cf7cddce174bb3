// Stand-in for the host (the block game), not the host: the shriek particle with its delay in ticks.
package net.minecraft.core.particles;

public record ShriekParticleOption(int delay) implements ParticleOptions {
    @Override
    public String describe() { return "minecraft:shriek " + delay; }
}
