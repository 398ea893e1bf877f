// Stand-in for Forge's NetworkEvent (not Forge's code).
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** What a packet's handler is given on the server: its sender, and the work queue. */
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work at once: the host has one thread. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Nothing here waits for the packet to be handled. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
