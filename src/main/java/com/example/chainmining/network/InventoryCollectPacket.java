/*
 * Carries one on/off flag from client to server. encode writes it as a single boolean and decode
 * reads it back in the same order. handle then records it on the sending player's persistent data
 * under the key inventoryCollectEnabled.
 */
package com.example.chainmining.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class InventoryCollectPacket {
    private final boolean isEnabled;

    public InventoryCollectPacket(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public static void encode(InventoryCollectPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.isEnabled);
    }

    public static InventoryCollectPacket decode(FriendlyByteBuf buffer) {
        return new InventoryCollectPacket(buffer.readBoolean());
    }

    public static void handle(InventoryCollectPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // getSender is null when no server player sent the packet; in that case the flag is
            // dropped and nothing is stored.
            if (sender != null) {
                sender.getPersistentData().m_128379_("inventoryCollectEnabled", packet.isEnabled);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
