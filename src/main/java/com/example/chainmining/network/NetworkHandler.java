/*
 * Creates the mod's SimpleChannel, registers the three packet types on it and offers typed
 * sendToServer wrappers. init must run before any packet is sent. Registration order fixes each
 * type's numeric id: VeinMiningKeyPacket gets 0, MiningModePacket 1 and InventoryCollectPacket 2.
 * Both sides therefore need the same registration sequence.
 */
package com.example.chainmining.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both the client and the server check the peer's version string against "1", so changing
     * PROTOCOL_VERSION makes mismatched sides reject each other.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("chainmining", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * packetId++ hands out the current value and then increments, so the ids start at 0 and follow
     * the order of the calls in init.
     */
    private static int packetId = 0;

    public static void init() {
        // Register every packet
        INSTANCE.registerMessage(
                packetId++,
                VeinMiningKeyPacket.class,
                VeinMiningKeyPacket::encode,
                VeinMiningKeyPacket::decode,
                VeinMiningKeyPacket::handle
        );
        
        INSTANCE.registerMessage(
                packetId++,
                MiningModePacket.class,
                MiningModePacket::encode,
                MiningModePacket::decode,
                MiningModePacket::handle
        );
        
        INSTANCE.registerMessage(
                packetId++,
                InventoryCollectPacket.class,
                InventoryCollectPacket::encode,
                InventoryCollectPacket::decode,
                InventoryCollectPacket::handle
        );
    }

    public static void sendToServer(VeinMiningKeyPacket packet) {
        INSTANCE.sendToServer(packet);
    }
    
    public static void sendToServer(MiningModePacket packet) {
        INSTANCE.sendToServer(packet);
    }
    
    public static void sendToServer(InventoryCollectPacket packet) {
        INSTANCE.sendToServer(packet);
    }
}
