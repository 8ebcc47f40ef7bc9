// Stand-in for Minecraft 1.20.1's ServerPlayer (SRG names): a player in a server level, with a
// connection that keeps the packets sent to it.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    public ServerPlayer(ServerLevel level) {
        super(level);
        level.m_6907_().add(this);
    }
}
