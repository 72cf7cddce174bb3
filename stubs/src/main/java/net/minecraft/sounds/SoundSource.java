// Stand-in for the host (the block game), not the host: the category a sound plays in.
package net.minecraft.sounds;

public enum SoundSource { MASTER }
