/*
 * Relays whether the vein-mining key is held, sending a single boolean from client to server.
 * handle writes it into the sender's persistent data under veinMiningKeyPressed via m_128379_, the
 * same pattern InventoryCollectPacket uses.
 */
package com.example.chainmining.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class VeinMiningKeyPacket {
    private final boolean isKeyPressed;

    public VeinMiningKeyPacket(boolean isKeyPressed) {
        this.isKeyPressed = isKeyPressed;
    }

    public static void encode(VeinMiningKeyPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.isKeyPressed);
    }

    public static VeinMiningKeyPacket decode(FriendlyByteBuf buffer) {
        return new VeinMiningKeyPacket(buffer.readBoolean());
    }

    public static void handle(VeinMiningKeyPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The write is deferred with enqueueWork so it runs on the server's main thread, while
        // setPacketHandled marks the packet done right after queuing.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                // Store the key state in the player's persistent data
                sender.getPersistentData().m_128379_("veinMiningKeyPressed", packet.isKeyPressed);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    public boolean isKeyPressed() {
        return isKeyPressed;
    }
}
