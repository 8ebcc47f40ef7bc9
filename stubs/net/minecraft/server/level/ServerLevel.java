// Stand-in for Minecraft 1.20.1's ServerLevel (SRG names): its players, and sounds sent to
// those within hearing.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }

    /**
     * Fires no Forge sound event and ignores a sound's fixed range, which vanilla uses for the
     * hearing range.
     */
    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        double x = pos.m_123341_() + 0.5, y = pos.m_123342_() + 0.5, z = pos.m_123343_() + 0.5;
        double range = 16.0 * Math.max(volume, 1.0F);
        for (ServerPlayer player : players) {
            if (player != except && player.m_20275_(x, y, z) < range * range) {
                player.f_8906_.m_9829_(new ClientboundSoundPacket(() -> sound, source, x, y, z, volume, pitch,
                        m_213780_().m_188505_()));
            }
        }
    }
}
