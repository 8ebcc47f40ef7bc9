/*
 * Server-to-client notice that a ritual at an altar started or stopped. Encode writes the block
 * position and then the flag, and decode reads them back in that order. The handler applies them
 * to ClientRitualEffectCache on the client thread, where true adds the altar and false removes it.
 */
package com.core.dream_sakura.network;

import com.core.dream_sakura.client.ClientRitualEffectCache;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 → 客户端：某祭坛的魔法仪式开始（active=true）或结束。
 */
public record RitualEffectSyncPacket(BlockPos pos, boolean active) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(this.pos);
        buf.writeBoolean(this.active);
    }

    public static RitualEffectSyncPacket decode(FriendlyByteBuf buf) {
        return new RitualEffectSyncPacket(buf.m_130135_(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientRitualEffectCache.update(this.pos, this.active));
        ctx.get().setPacketHandled(true);
    }
}
