/*
 * Owns the mod's single SimpleChannel, dream_sakura:main. Register adds the five packet types with
 * numeric ids counted up from 0. The send helpers wrap the channel's send calls. Register must run
 * before any packet is sent, and in the same order on both sides, because a packet is matched to
 * its class by that id alone.
 */
package com.core.dream_sakura.network;

import com.core.dream_sakura.DreamSakura;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Dream Sakura 网络通道：注册全部数据包，并提供发往玩家与服务器的便捷方法。
 */
public final class PacketHandler {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Client and server accept each other only when both report the same protocol string; changing
     * PROTOCOL_VERSION makes builds with the old value refuse the connection.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(DreamSakura.MODID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    private PacketHandler() {}

    public static void register() {
        // Ids follow registration order: RitualEffectSyncPacket 0, request 1, sync 2, swap 3, fill
        // 4 (the last call does not increment). Inserting a packet in the middle shifts every
        // later id.
        int id = 0;
        INSTANCE.registerMessage(id++, RitualEffectSyncPacket.class, RitualEffectSyncPacket::encode,
                RitualEffectSyncPacket::decode, RitualEffectSyncPacket::handle);
        INSTANCE.registerMessage(id++, PacketFocusContainerRequest.class, PacketFocusContainerRequest::encode,
                PacketFocusContainerRequest::decode, PacketFocusContainerRequest::handle);
        INSTANCE.registerMessage(id++, PacketFocusContainerSync.class, PacketFocusContainerSync::encode,
                PacketFocusContainerSync::decode, PacketFocusContainerSync::handle);
        INSTANCE.registerMessage(id++, PacketFocusContainerSwap.class, PacketFocusContainerSwap::encode,
                PacketFocusContainerSwap::decode, PacketFocusContainerSwap::handle);
        INSTANCE.registerMessage(id, PacketGoetyRitualFill.class, PacketGoetyRitualFill::encode,
                PacketGoetyRitualFill::decode, PacketGoetyRitualFill::handle);
    }

    public static <M> void sendToPlayer(M message, ServerPlayer player) {
        // Sends to this one player's connection only.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <M> void sendToServer(M message) {
        INSTANCE.sendToServer(message);
    }
}
