// Stand-in for the host (the block game), not the host: which hand an item is used with.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
