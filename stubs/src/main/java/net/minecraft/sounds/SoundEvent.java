// Stand-in for the host (the block game), not the host: a sound, known by its registry id.
package net.minecraft.sounds;

/** {@code id} is the registry id, e.g. "minecraft:entity.generic.explode". */
public record SoundEvent(String id) {
}
