// Stand-in for Forge's SimpleChannel (not Forge's code): each message sent to the server goes
// through bytes to its handler, with the connection's server player as sender.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;

public class SimpleChannel {
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void send(Object message) {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            encoder.accept(type.cast(message), buffer);
            NetworkEvent.Context context = new NetworkEvent.Context(NetworkRegistry.connectedPlayer());
            handler.accept(decoder.apply(buffer), () -> context);
        }
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, new Message<>(type, encoder, decoder, handler));
    }

    /**
     * Forge sends the packet over the connection for the server to handle later; here the handler
     * runs at once, on this thread, before sendToServer returns.
     */
    public void sendToServer(Object message) {
        messages.values().stream().filter(registered -> registered.type() == message.getClass())
                .findFirst().orElseThrow().send(message);
    }

    /** The message type registered under an index, or null. */
    public Class<?> messageType(int index) {
        Message<?> message = messages.get(index);
        return message == null ? null : message.type();
    }
}
