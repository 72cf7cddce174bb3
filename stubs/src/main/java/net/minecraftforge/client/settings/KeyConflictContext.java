// Stand-in for the host (the block game / its loader), not the host: the key conflict contexts key bindings name.
package net.minecraftforge.client.settings;

public enum KeyConflictContext { IN_GAME }
