/*
 * Stores the last dream-health value set for each entity UUID in a concurrent map, so updates and
 * lookups may come from different threads.
 */
package com.core.dream_sakura.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 客户端缓存的各实体梦境生命值。
 */
public final class ClientEntityDreamHealthCache {

    private static final Map<UUID, Float> DREAM_HEALTH = new ConcurrentHashMap<>();

    private ClientEntityDreamHealthCache() {}

    public static void update(UUID entity, float dreamHealth) {
        DREAM_HEALTH.put(entity, dreamHealth);
    }

    public static boolean hasPositiveDreamHealth(UUID entity) {
        // An entity that was never updated reads as 0, and 0 is not positive; entries are only
        // overwritten, never removed.
        return DREAM_HEALTH.getOrDefault(entity, 0f) > 0f;
    }
}
