// Stand-in for Forge 47's NetworkEvent: the context a packet handler runs in; work runs at once.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent a packet to the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Forge warns about packets left unhandled; nothing checks it here. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
