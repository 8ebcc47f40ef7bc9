/*
 * Client-to-server request to exchange the focus at one container position with the wand's focus.
 * The fields are written and read in the same order: source, container slot, curio id, then
 * sub-slot. Because of that, encode and decode must change together. The handler hands the four
 * values to FocusContainerScanner.swap on the server thread.
 */
package com.core.dream_sakura.network;

import com.core.dream_sakura.compat.goety.FocusContainerScanner;
import com.core.dream_sakura.compat.goety.FocusSource;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端 → 服务端：把指定容器中的焦点与法杖当前焦点交换。
 */
public record PacketFocusContainerSwap(FocusSource source, int containerSlot, String curioId, int subSlot) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(this.source);
        buf.m_130130_(this.containerSlot);
        buf.m_130070_(this.curioId);
        buf.m_130130_(this.subSlot);
    }

    public static PacketFocusContainerSwap decode(FriendlyByteBuf buf) {
        return new PacketFocusContainerSwap(buf.m_130066_(FocusSource.class), buf.m_130242_(),
                buf.m_130277_(), buf.m_130242_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer sender = ctx.get().getSender();
        if (sender != null) {
            // Queued so the inventory change runs on the main server thread, not the network
            // thread; the indices are passed on unchecked here.
            ctx.get().enqueueWork(() -> FocusContainerScanner.swap(sender, this.source, this.containerSlot,
                    this.curioId, this.subSlot));
        }
        ctx.get().setPacketHandled(true);
    }
}
