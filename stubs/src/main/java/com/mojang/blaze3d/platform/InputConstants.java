// Stand-in for the host (the block game / its loader), not the host: input constants (the key type named by key bindings).
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
