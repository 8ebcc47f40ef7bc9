/*
 * Tracks which altar positions currently have an active ritual, as a concurrent set; update adds
 * or removes a position and isActive looks it up.
 */
package com.core.dream_sakura.client;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

/**
 * 客户端记录正在进行魔法仪式的祭坛位置。
 */
public final class ClientRitualEffectCache {

    private static final Set<BlockPos> ACTIVE_ALTARS = ConcurrentHashMap.newKeySet();

    private ClientRitualEffectCache() {}

    /**
     * Adding an altar that is already active, or removing one that is not, leaves the set
     * unchanged, so repeated notices have no extra effect.
     */
    public static void update(BlockPos altar, boolean active) {
        if (active) {
            ACTIVE_ALTARS.add(altar);
        } else {
            ACTIVE_ALTARS.remove(altar);
        }
    }

    public static boolean isActive(BlockPos altar) {
        // Lookup uses BlockPos equality, so any instance with the same coordinates matches.
        return ACTIVE_ALTARS.contains(altar);
    }
}
