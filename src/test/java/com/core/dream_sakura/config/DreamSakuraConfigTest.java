/*
 * Tests DreamSakuraConfig's static getters: with null TOML content loaded each returns its
 * default, and with a table of dream sakura keys the valid entries replace the defaults while
 * out-of-range or wrongly typed ones leave them as they were. The after-each hook loads null
 * again, so one test's values don't carry into the next through the shared static config.
 */
package com.core.dream_sakura.config;

import static com.core.dream_sakura.config.DreamSakuraConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.core.dream_sakura.TestGame;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DreamSakuraConfigTest {
    private static final String FINALE = "dream_sakura/dream_finale.toml";

    @AfterEach
    void unload() throws Exception {
        TestGame.loadConfig(FINALE, null);
    }

    @Test
    void gettersFallBackToTheirDefaultsBeforeLoading() throws Exception {
        // Null content gives the defaults even when an earlier test loaded values.
        TestGame.loadConfig(FINALE, null);
        assertTrue(getEnableDreamSakuraProtectionSafely());
        assertEquals(5, getDreamSakuraReviveBanTimeSafely());
        assertEquals(20d, getDreamSakuraDamageLimitSafely());
        assertEquals(1024d, getDefaultDreamSakuraHealthSafely());
        assertTrue(getDreamFinaleEnableExtraRenderLayerSafely());
        assertEquals(List.of("dream_sakura:dream_finale{fire,ice}"), getVisualAnimationSafely());
    }

    @Test
    void valuesComeFromTheTomlFileAndInvalidOnesKeepTheirDefaults() throws Exception {
        // Two entries are invalid here, defaultHealth by its range and
        // enableDreamFinaleExtraRender by its type; the other four must be taken as written.
        TestGame.loadConfig(FINALE, """
                ["Dream Finale".dream_sakura]
                reviveBanTime = 60
                damageLimit = 32.5
                enableProtection = false
                defaultHealth = 100.0
                visualAnimation = ["dream_sakura:dream_finale{fire}"]
                enableDreamFinaleExtraRender = "no"
                """);
        assertEquals(60, getDreamSakuraReviveBanTimeSafely());
        assertEquals(32.5, getDreamSakuraDamageLimitSafely());
        assertFalse(getEnableDreamSakuraProtectionSafely());
        assertEquals(1024d, getDefaultDreamSakuraHealthSafely(), "below the range's minimum");
        assertEquals(List.of("dream_sakura:dream_finale{fire}"), getVisualAnimationSafely());
        assertTrue(getDreamFinaleEnableExtraRenderLayerSafely(), "not a boolean");
    }
}
