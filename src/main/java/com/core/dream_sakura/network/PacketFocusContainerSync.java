/*
 * Server-to-client list of the foci found in the player's containers. The list is written as a
 * length followed by each entry's source, container slot, curio id, sub-slot and focus stack.
 * Decode rebuilds FocusEntry records in that same order. On the client thread the whole list is
 * passed to FocusContainerClientCache.update.
 */
package com.core.dream_sakura.network;

import com.core.dream_sakura.compat.goety.FocusEntry;
import com.core.dream_sakura.compat.goety.FocusSource;
import com.core.dream_sakura.compat.goety.client.FocusContainerClientCache;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 → 客户端：扫描到的容器焦点，写入 {@link FocusContainerClientCache}。
 */
public record PacketFocusContainerSync(List<FocusEntry> entries) {

    public void encode(FriendlyByteBuf buf) {
        // The order of these five writes must match the five reads in decode, or every later field
        // is read wrongly.
        buf.m_178352_(this.entries, (b, entry) -> {
            b.m_130068_(entry.source());
            b.m_130130_(entry.containerSlot());
            b.m_130070_(entry.curioId());
            b.m_130130_(entry.subSlot());
            b.m_130055_(entry.focus());
        });
    }

    public static PacketFocusContainerSync decode(FriendlyByteBuf buf) {
        return new PacketFocusContainerSync(buf.m_178366_(b -> new FocusEntry(b.m_130066_(FocusSource.class),
                b.m_130242_(), b.m_130277_(), b.m_130242_(), b.m_130267_())));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Queued so the cache update runs on the client main thread rather than the network
        // thread.
        ctx.get().enqueueWork(() -> FocusContainerClientCache.update(this.entries));
        ctx.get().setPacketHandled(true);
    }
}
