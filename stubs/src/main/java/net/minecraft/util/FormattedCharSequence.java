// Stand-in for the host (the block game), not the host: one laid-out line of text (host-facing: its text).
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
