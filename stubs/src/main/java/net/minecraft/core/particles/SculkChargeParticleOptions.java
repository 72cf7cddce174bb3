// Stand-in for the host (the block game), not the host: the sculk charge particle with its roll.
package net.minecraft.core.particles;

public record SculkChargeParticleOptions(float roll) implements ParticleOptions {
    @Override
    public String describe() { return "minecraft:sculk_charge " + roll; }
}
