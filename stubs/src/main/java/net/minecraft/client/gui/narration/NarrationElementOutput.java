// Stand-in for the host (the block game / its loader), not the host: the narration sink a widget writes to (narration is not modelled).
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {}
