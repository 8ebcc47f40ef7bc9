/*
 * Empty client-to-server packet asking for a focus scan. Encode writes nothing, and decode only
 * builds a new instance. The handler scans the sender on the server thread and sends the result
 * back to that player as a PacketFocusContainerSync.
 */
package com.core.dream_sakura.network;

import com.core.dream_sakura.compat.goety.FocusContainerScanner;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端 → 服务端：请求扫描发送者的焦点容器，服务端以 {@link PacketFocusContainerSync} 回复。
 */
public record PacketFocusContainerRequest() {

    public void encode(FriendlyByteBuf buf) {
    }

    public static PacketFocusContainerRequest decode(FriendlyByteBuf buf) {
        return new PacketFocusContainerRequest();
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer sender = ctx.get().getSender();
        // A packet with no player sender is skipped but still marked handled.
        if (sender != null) {
            ctx.get().enqueueWork(() -> PacketHandler.sendToPlayer(
                    new PacketFocusContainerSync(FocusContainerScanner.scan(sender)), sender));
        }
        ctx.get().setPacketHandled(true);
    }
}
