/*
 * Mod entry point. The constructor registers the config and the network channel on both sides, and
 * on the client it also adds a client tick listener and the ECA layer. The tick listener counts
 * end-phase ticks while a local player exists. On every twentieth counted tick it calls
 * GoetyFocusClientBridge.requestIfHoldingWand, so the focus container scan is re-requested about
 * once per interval.
 */
package com.core.dream_sakura;

import com.core.dream_sakura.compat.eca.DreamSakuraEcaCompat;
import com.core.dream_sakura.compat.goety.client.GoetyFocusClientBridge;
import com.core.dream_sakura.config.DreamSakuraConfig;
import com.core.dream_sakura.network.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Dream Sakura 模组入口：注册配置、网络通道，客户端上注册焦点请求与 ECA 渲染层。
 */
@Mod(DreamSakura.MODID)
public class DreamSakura {

    public static final String MODID = "dream_sakura";

    /** 每隔多少个客户端 tick 请求一次焦点容器扫描。 */
    private static final int FOCUS_REQUEST_INTERVAL = 20;

    /**
     * Counts only END-phase ticks that have a non-null local player, so START ticks and ticks with
     * no player do not shorten the interval.
     */
    private static int clientTicks;

    public DreamSakura() {
        DreamSakuraConfig.register(ModLoadingContext.get());
        PacketHandler.register();
        // Minecraft and the ECA layer are client-only classes, so they are only reached when
        // running on the client dist.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class,
                    DreamSakura::onClientTick);
            DreamSakuraEcaCompat.register();
        }
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        Player player = Minecraft.m_91087_().f_91074_;
        // The && short-circuits, so the counter is incremented only after the phase and player
        // checks pass; any 20 counted ticks contain exactly one multiple of 20, giving one
        // request.
        if (event.phase == TickEvent.Phase.END && player != null && ++clientTicks % FOCUS_REQUEST_INTERVAL == 0) {
            GoetyFocusClientBridge.requestIfHoldingWand(player);
        }
    }
}
