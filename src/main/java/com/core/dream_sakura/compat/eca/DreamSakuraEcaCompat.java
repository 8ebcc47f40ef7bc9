/*
 * Adds the dream finale layer to ECA's entity layer registry; the mod constructor calls this once,
 * and only on the client.
 */
package com.core.dream_sakura.compat.eca;

import net.eca.util.entity_extension.EntityLayerExtensionRegistry;

/**
 * 向 ECA 注册梦幻终序额外渲染层。
 */
public final class DreamSakuraEcaCompat {

    private DreamSakuraEcaCompat() {}

    public static void register() {
        EntityLayerExtensionRegistry.register(DreamFinaleLayerExtension.INSTANCE);
    }
}
