// Stand-in for the host (the block game), not the host: the tooltip detail flag (the host passes any instance or null).
package net.minecraft.world.item;

public interface TooltipFlag {
}
