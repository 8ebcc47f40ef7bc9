/*
 * Carries a ritual recipe id from a confirmed JEI transfer to the server. There,
 * GoetyRitualServerLogic.fill runs on the server thread for the sending player. Only the id is
 * sent, so fill resolves the recipe itself and works on the sender's server-side inventory.
 */
package com.core.dream_sakura.network;

import com.core.dream_sakura.compat.goety.GoetyRitualServerLogic;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端 → 服务端：JEI 转移确认后，按配方 id 把仪式材料填入基座。
 */
public record PacketGoetyRitualFill(ResourceLocation recipeId) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(this.recipeId);
    }

    public static PacketGoetyRitualFill decode(FriendlyByteBuf buf) {
        return new PacketGoetyRitualFill(buf.m_130281_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer sender = ctx.get().getSender();
        // Packets with no player sender are dropped but still marked handled.
        if (sender != null) {
            ctx.get().enqueueWork(() -> GoetyRitualServerLogic.fill(sender, this.recipeId));
        }
        ctx.get().setPacketHandled(true);
    }
}
