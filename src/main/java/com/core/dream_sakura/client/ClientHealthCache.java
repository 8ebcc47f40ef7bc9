/*
 * Holds the local player's registration flag and special health in two volatile fields, so readers
 * on other threads see the latest write to each.
 */
package com.core.dream_sakura.client;

/**
 * 客户端缓存的本地玩家梦幻终序状态：是否已注册及当前特殊血量。
 */
public final class ClientHealthCache {

    /**
     * Both start as false and 0 until the first update.
     */
    private static volatile boolean registered;
    private static volatile float currentHealth;

    private ClientHealthCache() {}

    public static void update(boolean isRegistered, float health) {
        registered = isRegistered;
        currentHealth = health;
    }

    public static boolean isRegistered() {
        return registered;
    }

    public static float getCurrentHealth() {
        return currentHealth;
    }
}
