// Stand-in for the host (the block game), not the host: the server-side player with its connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(ServerLevel level) {
        super(level);
        f_8906_ = new ServerGamePacketListenerImpl();
    }
}
