/*
 * Chooses, per call, between sending a focus container request packet to the server and clearing
 * the client focus cache. The choice depends on the stack WandUtil.findWand returns for the
 * player.
 */
package com.core.dream_sakura.compat.goety.client;

import com.Polarice3.Goety.utils.WandUtil;
import com.core.dream_sakura.network.PacketFocusContainerRequest;
import com.core.dream_sakura.network.PacketHandler;

import java.util.List;

import net.minecraft.world.entity.player.Player;

/**
 * 客户端桥接 — 按需向服务器请求焦点容器扫描。
 */
public final class GoetyFocusClientBridge {

    private GoetyFocusClientBridge() {}

    /**
     * 持有 Goety 法杖时向服务器请求焦点容器扫描；否则清空客户端缓存。
     */
    public static void requestIfHoldingWand(Player player) {
        if (!WandUtil.findWand(player).m_41619_()) {
            PacketHandler.sendToServer(new PacketFocusContainerRequest());
        } else {
            // Clearing goes through update, so version advances only if the cache held entries
            // before.
            FocusContainerClientCache.update(List.of());
        }
    }
}
