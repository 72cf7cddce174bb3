// Stand-in for the host (the block game), not the host: the integrated server: its one level and its player list.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList players = new PlayerList();
    private final ServerLevel level = new ServerLevel(this);

    /** Host-facing: the overworld. */
    public ServerLevel level() { return level; }

    /** getPlayerList */
    public PlayerList m_6846_() { return players; }
}
