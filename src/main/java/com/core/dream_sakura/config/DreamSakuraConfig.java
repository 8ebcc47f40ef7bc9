/*
 * Declares three Forge config specs: client toggles, server rules, and settings for the feature
 * called Dream Finale. Each spec's builder pushes one section, defines its values and pops, all
 * inside the static initializer, before being built into the final spec. Getters read values
 * through overloaded safeGet helpers, which fall back to hard-coded defaults when a handle is null
 * or reading it fails. register must be called with the mod loading context for Forge to attach
 * the specs to files.
 */
package com.core.dream_sakura.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Dream Sakura 配置类
 * 使用 Forge 标准配置系统管理模组配置
 */
public class DreamSakuraConfig {
    
    // 客户端配置
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned once, in the static block, after every client value is defined; a value defined
     * after build would not belong to it.
     */
    public static final ForgeConfigSpec CLIENT_SPEC;

    /**
     * These handles are assigned in the static block and read through the getters below, which
     * guard against reading them before they load.
     */
    public static ForgeConfigSpec.BooleanValue CLIENT_ENABLE_BA_HALO_GUI_CLICK_PARTICLES;
    public static ForgeConfigSpec.BooleanValue CLIENT_ENABLE_CURSOR_TRAIL;
    public static ForgeConfigSpec.BooleanValue CLIENT_ENABLE_RAIN_SHADER_EFFECT;
    public static ForgeConfigSpec.BooleanValue CLIENT_ENABLE_DAMAGE_HUD;
    public static ForgeConfigSpec.BooleanValue CLIENT_ENABLE_DAMAGE_FLOATING;
    
    // 服务器配置
    private static final ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SERVER_SPEC;

    /**
     * Server handles are read through getters whose fallbacks match the define defaults.
     */
    public static ForgeConfigSpec.BooleanValue SERVER_NO_INVULN_FRAME;
    public static ForgeConfigSpec.BooleanValue SERVER_NO_INVULN_FRAME_BLACKLIST;
    public static ForgeConfigSpec.BooleanValue SERVER_DISABLE_LOST_ENGINE_DURABILITY;
    public static ForgeConfigSpec.BooleanValue SERVER_ENABLE_PLAYER_LADDER;
    
    // 梦幻终序配置
    private static final ForgeConfigSpec.Builder FINALE_BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec FINALE_SPEC;

    /**
     * The handles are typed by value kind (Int, Double, Boolean), which picks the matching safeGet
     * overload.
     */
    public static ForgeConfigSpec.IntValue FINALE_REVIVE_BAN_TIME;
    public static ForgeConfigSpec.IntValue FINALE_HEAL_NEGATION_DURATION;
    public static ForgeConfigSpec.DoubleValue FINALE_DAMAGE_LIMIT;
    public static ForgeConfigSpec.BooleanValue FINALE_ENABLE_PROTECTION;
    public static ForgeConfigSpec.DoubleValue FINALE_DEFAULT_HEALTH;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> FINALE_VISUAL_ANIMATION;
    public static ForgeConfigSpec.ConfigValue<Boolean> FINALE_ENABLE_PARTICLE;
    public static ForgeConfigSpec.BooleanValue FINALE_ENABLE_EXTRA_RENDER;
    
    static {
        // 客户端配置
        CLIENT_BUILDER.push("Dream Sakura");

        CLIENT_ENABLE_BA_HALO_GUI_CLICK_PARTICLES = CLIENT_BUILDER
                .comment("Enable BA halo GUI click particle burst",
                        "启用BA光环GUI点击粒子爆发效果")
                .define("dream_sakura.enableBaHaloGuiClickParticles", true);
        CLIENT_ENABLE_CURSOR_TRAIL = CLIENT_BUILDER
                .comment("Enable glowing cursor trail in GUI screens",
                        "在GUI界面中启用发光光标拖尾效果")
                .define("dream_sakura.enableCursorTrail", true);
        CLIENT_ENABLE_RAIN_SHADER_EFFECT = CLIENT_BUILDER
                .comment("Enable rain shader post-processing during thunderstorms",
                        "启用雷暴天气下的屏幕滤镜效果")
                .define("dream_sakura.enableRainShaderEffect", true);
        CLIENT_ENABLE_DAMAGE_HUD = CLIENT_BUILDER
                .comment("Enable HUD damage display",
                        "启用HUD伤害显示")
                .define("dream_sakura.enableDamageHud", true);
        CLIENT_ENABLE_DAMAGE_FLOATING = CLIENT_BUILDER
                .comment("Enable floating damage numbers when attacking entities",
                        "攻击实体时显示浮动伤害数字")
                .define("dream_sakura.enableDamageFloating", true);
        
        // pop balances the push above and must run before build.
        CLIENT_BUILDER.pop();
        CLIENT_SPEC = CLIENT_BUILDER.build();
        
        // 服务器配置
        SERVER_BUILDER.push("Dream Sakura");

        // The default is false, so the bypass is opt-in.
        SERVER_NO_INVULN_FRAME = SERVER_BUILDER
                .comment("Non-player sourced attacks (mob-to-mob) bypass invulnerability. Player attacks and environmental damage keep normal invulnerability.",
                        "非玩家攻击来源（怪物互殴）绕过无敌帧。玩家攻击和环境伤害保持原有无敌帧。")
                .define("dream_sakura.noInvulnFrame", false);
        // This flag is stored independently of noInvulnFrame; any dependency between the two is
        // left to the code that reads them.
        SERVER_NO_INVULN_FRAME_BLACKLIST = SERVER_BUILDER
                .comment("Prerequisite: noInvulnFrame must be enabled. Attackers hitting more than 3 times in 0.5s are blacklisted, keeping normal invulnerability to prevent tick-by-tick kill.",
                        "前置条件：必须开启noInvulnFrame。0.5秒内命中超过3次的攻击者会被拉黑。")
                .define("dream_sakura.noInvulnFrameBlacklist", true);
        SERVER_DISABLE_LOST_ENGINE_DURABILITY = SERVER_BUILDER
                .comment("Disable Lost Engine durability consumption when taking lightning damage",
                        "禁止失落引擎在受到雷击时消耗耐久度")
                .define("dream_sakura.disableLostEngineDurability", false);
        SERVER_ENABLE_PLAYER_LADDER = SERVER_BUILDER
                .comment("Allow players to ride on other players by right-clicking with empty hand",
                        "允许玩家空手右键骑乘到其他玩家头上（未完善）")
                .define("dream_sakura.enablePlayerLadder", true);
        
        SERVER_BUILDER.pop();
        SERVER_SPEC = SERVER_BUILDER.build();
        
        // 梦幻终序配置
        FINALE_BUILDER.push("Dream Finale");
        
        // The range rejects negative seconds; the upper bound is simply the int maximum.
        FINALE_REVIVE_BAN_TIME = FINALE_BUILDER
                .comment("Revive ban time in seconds for DreamSakura damage",
                        "梦幻终序伤害的复活禁止时间（秒）")
                .defineInRange("dream_sakura.reviveBanTime", 5, 0, Integer.MAX_VALUE);
        
        FINALE_HEAL_NEGATION_DURATION = FINALE_BUILDER
                .comment("Heal negation duration in seconds (0 = permanent until death)",
                        "梦幻终序伤害的治疗禁止持续时间（秒，0=永久至死亡）")
                .defineInRange("dream_sakura.healNegationDuration", 30, 0, Integer.MAX_VALUE);
        
        // The minimum equals the default of 20.0, so a configured limit can only be raised, never
        // set below 20.
        FINALE_DAMAGE_LIMIT = FINALE_BUILDER
                .comment("Maximum damage limit for single DreamSakura attack",
                        "单次梦幻终序攻击的伤害上限")
                .defineInRange("dream_sakura.damageLimit", 20.0, 20.0, Double.MAX_VALUE);
        
        FINALE_ENABLE_PROTECTION = FINALE_BUILDER
                .comment("Enable DreamSakura protection system (prevents inventory clearing, kicking, etc.)",
                        "启用梦幻终序保护系统（防止清包、踢出等）")
                .define("dream_sakura.enableProtection", true);
        
        // As with the damage limit, the minimum equals the default, so the configured health can
        // never be below 1024.
        FINALE_DEFAULT_HEALTH = FINALE_BUILDER
                .comment("Default special health amount when player first equips Dream Finale",
                        "玩家首次装备梦幻终序时的默认特殊血量")
                .defineInRange("dream_sakura.defaultHealth", 1024.0, 1024.0, Double.MAX_VALUE);
        
        // Any element that is not a String fails the validator; the default list holds one entry.
        FINALE_VISUAL_ANIMATION = FINALE_BUILDER
                .comment("Visual animation effects for turning off fires and frostbite",
                        "熄灭火焰和冻伤的视觉动画效果列表")
                .defineList("dream_sakura.visualAnimation",
                        Arrays.asList("dream_sakura:dream_finale{fire,ice}")
                        , item -> item instanceof String);
        
        FINALE_ENABLE_PARTICLE = FINALE_BUILDER.comment("Enable cherry blossom particles when wearing Dream Finale",
                        "佩戴梦幻终序时启用樱花粒子效果")
                .define("dream_sakura.enableDreamFinaleParticle", true);
        FINALE_ENABLE_EXTRA_RENDER = FINALE_BUILDER.comment("Enable extra render layer for entities with positive Dream Sakura health",
                        "为拥有梦幻终序血量的实体启用额外渲染层")
                .define("dream_sakura.enableDreamFinaleExtraRender", true);
        // 梦幻终序配置结束
        FINALE_BUILDER.pop();
        // Unlike the other two specs, this section is named "Dream Finale".
        FINALE_SPEC = FINALE_BUILDER.build();
    }

    // 便捷的配置访问方法
    public static boolean getEnableBaHaloGuiClickParticlesSafely() {
        // Each getter's fallback matches its define default, so results are the same before and
        // after the config loads.
        return safeGet(CLIENT_ENABLE_BA_HALO_GUI_CLICK_PARTICLES, true);
    }

    public static boolean getEnableCursorTrailSafely() {
        return safeGet(CLIENT_ENABLE_CURSOR_TRAIL, true);
    }
    
    public static boolean getEnableRainShaderEffectSafely() {
        return safeGet(CLIENT_ENABLE_RAIN_SHADER_EFFECT, true);
    }

    public static boolean getEnableDamageHudSafely() {
        return safeGet(CLIENT_ENABLE_DAMAGE_HUD, true);
    }

    public static boolean getEnableDamageFloatingSafely() {
        return safeGet(CLIENT_ENABLE_DAMAGE_FLOATING, true);
    }

    public static boolean getDisableLostEngineDurabilitySafely() {
        return safeGet(SERVER_DISABLE_LOST_ENGINE_DURABILITY, false);
    }

    public static boolean getEnablePlayerLadderSafely() {
        return safeGet(SERVER_ENABLE_PLAYER_LADDER, true);
    }

    /**
     * It has no "Safely" suffix but uses the same guarded read as the other getters.
     */
    public static boolean getNoInvulnFrameEnabled() {
        return safeGet(SERVER_NO_INVULN_FRAME, false);
    }

    public static boolean getNoInvulnFrameBlacklistEnabled() {
        return safeGet(SERVER_NO_INVULN_FRAME_BLACKLIST, true);
    }

    // 梦幻终序配置访问方法
    public static int getDreamSakuraReviveBanTimeSafely() {
        return safeGet(FINALE_REVIVE_BAN_TIME, 5);
    }

    /**
     * Because the literal is a double, the DoubleValue/double overload applies without boxing and
     * is chosen over the generic one.
     */
    public static double getDreamSakuraDamageLimitSafely() {
        return safeGet(FINALE_DAMAGE_LIMIT, 20d);
    }

    public static boolean getEnableDreamSakuraProtectionSafely() {
        return safeGet(FINALE_ENABLE_PROTECTION, true);
    }
    
    public static boolean getDreamFinaleEnableExtraRenderLayerSafely() {
        return safeGet(FINALE_ENABLE_EXTRA_RENDER, true);
    }

    public static double getDefaultDreamSakuraHealthSafely() {
        return safeGet(FINALE_DEFAULT_HEALTH, 1024d);
    }

    public static List<String> getVisualAnimationSafely() {
        try {
            // A null handle and a null result both lead to the fallback list.
            List<? extends String> rawList = FINALE_VISUAL_ANIMATION != null ? FINALE_VISUAL_ANIMATION.get() : null;
            // The values are copied into a new ArrayList, so callers may change the result without
            // touching the stored config value.
            return rawList != null ? new ArrayList<>(rawList) : Arrays.asList("dream_sakura:dream_finale{fire,ice}");
        } catch (IllegalStateException | NullPointerException e) {
            // This fallback is the same single entry as the defineList default.
            return Arrays.asList("dream_sakura:dream_finale{fire,ice}");
        }
    }

    // 注册配置的方法
    public static void register(ModLoadingContext context) {
        // Only the client spec is registered as CLIENT; the other two are registered as COMMON and
        // get separate files in a dream_sakura subfolder.
        context.registerConfig(ModConfig.Type.CLIENT, CLIENT_SPEC, "dream_sakura/dream_sakura_client.toml");
        context.registerConfig(ModConfig.Type.COMMON, SERVER_SPEC, "dream_sakura/dream_sakura_server.toml");
        context.registerConfig(ModConfig.Type.COMMON, FINALE_SPEC, "dream_sakura/dream_finale.toml");
    }
    
    // 安全获取配置值的方法
    private static <T> T safeGet(ForgeConfigSpec.ConfigValue<T> configValue, T defaultValue) {
        try {
            // NullPointerException is caught too, so a failure inside get() also yields the
            // default.
            return configValue != null ? configValue.get() : defaultValue;
        } catch (IllegalStateException | NullPointerException e) {
            // 配置未加载时返回默认值
            return defaultValue;
        }
    }
    
    // 安全获取双精度值
    private static double safeGet(ForgeConfigSpec.DoubleValue configValue, double defaultValue) {
        try {
            // Unboxes the Double from get(); a read failure falls through to the catch.
            return configValue != null ? configValue.get() : defaultValue;
        } catch (IllegalStateException | NullPointerException e) {
            return defaultValue;
        }
    }
    
    // 安全获取布尔值
    private static boolean safeGet(ForgeConfigSpec.BooleanValue configValue, boolean defaultValue) {
        try {
            // Returns the unboxed Boolean, or the default if the handle is null.
            return configValue != null ? configValue.get() : defaultValue;
        } catch (IllegalStateException | NullPointerException e) {
            return defaultValue;
        }
    }
    
    // 安全获取整数值
    private static int safeGet(ForgeConfigSpec.IntValue configValue, int defaultValue) {
        try {
            // Returns the unboxed Integer, or the default when the handle is null or the read
            // throws.
            return configValue != null ? configValue.get() : defaultValue;
        } catch (IllegalStateException | NullPointerException e) {
            return defaultValue;
        }
    }
}
