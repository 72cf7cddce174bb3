// Stand-in for the host (the block game / its loader), not the host: a channel of messages registered by id, sent as encoded bytes.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Msg<M>(int id, NetworkDirection dir, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Msg<?>> byClass = new HashMap<>();
    private final Map<Integer, Msg<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection dir;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(Class<M> type, int id, NetworkDirection dir) { this.type = type; this.id = id; this.dir = dir; }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) { encoder = e; return this; }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) { decoder = d; return this; }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> h) { handler = h; return this; }

        public void add() {
            if (byId.containsKey(id) || byClass.containsKey(type))
                throw new IllegalStateException(name + ": message id " + id + " or " + type.getName() + " registered twice");
            Msg<M> m = new Msg<>(id, dir, encoder, decoder, handler);
            byClass.put(type, m);
            byId.put(id, m);
        }
    }

    /** Client to server: the sender is the client's player (the server player in this process). */
    public void sendToServer(Object msg) {
        ServerPlayer sender = Minecraft.m_91087_().f_91074_ instanceof ServerPlayer sp ? sp : null;
        deliver(msg, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /** Server to the client at the other end of the connection. */
    public void sendTo(Object msg, Connection connection, NetworkDirection direction) {
        // The connection argument is ignored in this stub, and the message is handled in this same
        // process with no sender, unlike Forge, which writes it to that connection.
        deliver(msg, direction, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkDirection direction, ServerPlayer sender) {
        Msg<M> out = (Msg<M>) byClass.get(msg.getClass());
        if (out == null) throw new IllegalArgumentException(name + ": unregistered message " + msg.getClass().getName());
        // The message is encoded and decoded back to back in one buffer, so the handler runs at
        // once on the caller's thread in this stub, unlike Forge, where it runs later on the
        // receiving side's main thread.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(out.id);
        out.encoder.accept(msg, buf);

        Msg<M> in = (Msg<M>) byId.get(buf.m_130242_());
        if (in.dir != direction)
            throw new IllegalStateException(name + ": message " + in.id + " is " + in.dir + ", sent " + direction);
        M decoded = in.decoder.apply(buf);
        if (buf.readableBytes() != 0)
            throw new IllegalStateException(name + ": " + buf.readableBytes() + " bytes left after decoding message " + in.id);
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        in.handler.accept(decoded, () -> ctx);
    }
}
