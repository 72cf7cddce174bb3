/*
 * Carries three movement axes from client to server, one signed byte each. The buffer constructor
 * reads them in the order encode writes them. On the server thread, the handler passes them to
 * PlayerKeyboardBuiltin.setState, keyed by the sender's m_20148_ value.
 */
package com.zallenix.kianisspells.network;

import com.zallenix.kianisspells.spell.lang.builtins.PlayerKeyboardBuiltin;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/** Client→server: the movement axes (-1, 0 or 1 each) read by player_keyboard(). */
public class SyncKeyboardPacket {
    private final byte x, y, z;

    public SyncKeyboardPacket(byte x, byte y, byte z) { this.x = x; this.y = y; this.z = z; }

    /** Read order must match encode: x, y, z. */
    public SyncKeyboardPacket(FriendlyByteBuf buf) {
        this.x = buf.readByte();
        this.y = buf.readByte();
        this.z = buf.readByte();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(x);
        buf.writeByte(y);
        buf.writeByte(z);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            // A packet with no sender is dropped.
            if (player == null) return;
            // The bytes widen to doubles, so axes (1, 0, -1) arrive as Vec3(1.0, 0.0, -1.0).
            PlayerKeyboardBuiltin.setState(player.m_20148_(), new Vec3(x, y, z));
        });
        c.setPacketHandled(true);
    }
}
