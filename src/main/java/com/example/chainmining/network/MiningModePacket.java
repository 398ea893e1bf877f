/*
 * Sends the player's chosen MiningMode to the server. The constant is written with the buffer's
 * m_130068_ and read back with m_130066_ against the MiningMode class. handle stores it on the
 * sender's persistent data under currentMiningMode.
 */
package com.example.chainmining.network;

import com.example.chainmining.mining.MiningMode;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class MiningModePacket {
    private final MiningMode mode;

    public MiningModePacket(MiningMode mode) {
        this.mode = mode;
    }

    public static void encode(MiningModePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130068_(packet.mode);
    }

    public static MiningModePacket decode(FriendlyByteBuf buffer) {
        return new MiningModePacket(buffer.m_130066_(MiningMode.class));
    }

    public static void handle(MiningModePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                // Stores name() rather than the ordinal, so the saved string stays tied to the
                // constant's identifier even if the enum's declaration order changes.
                sender.getPersistentData().m_128359_("currentMiningMode", packet.mode.name());
            }
        });
        ctx.get().setPacketHandled(true);
    }

    public MiningMode getMode() {
        return mode;
    }
}
