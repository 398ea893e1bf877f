// Stand-in for Forge's NetworkRegistry (not Forge's code): channels by name, and the server's
// player at the other end of this client's connection.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();
    private static ServerPlayer connectedPlayer;

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions,
                                                 Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel();
        CHANNELS.put(name, channel);
        return channel;
    }

    /** The channel registered under a name, or null. */
    public static SimpleChannel findChannel(ResourceLocation name) {
        return CHANNELS.get(name);
    }

    /** Names the server's player for this client's connection; null when there is none. */
    public static void connect(ServerPlayer player) {
        connectedPlayer = player;
    }

    public static ServerPlayer connectedPlayer() {
        return connectedPlayer;
    }
}
