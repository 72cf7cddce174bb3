// Stand-in for the host (the block game / its loader), not the host: the physical side.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT
}
