/*
 * Checks two client paths. First, ritual sync packets sent to the player switch the altar's entry
 * in ClientRitualEffectCache on and then off. Second, the ECA registry returns exactly the dream
 * finale layer for a non-player entity only once its cached dream health is above zero. For the
 * local player it needs the registered flag plus health above zero. With
 * enableDreamFinaleExtraRender set to false, the layer is no longer returned for the mob.
 */
package com.core.dream_sakura.compat.eca;

import static org.junit.jupiter.api.Assertions.*;

import com.core.dream_sakura.TestGame;
import com.core.dream_sakura.client.ClientEntityDreamHealthCache;
import com.core.dream_sakura.client.ClientHealthCache;
import com.core.dream_sakura.client.ClientRitualEffectCache;
import com.core.dream_sakura.network.PacketHandler;
import com.core.dream_sakura.network.RitualEffectSyncPacket;

import java.util.List;

import net.eca.util.entity_extension.EntityLayerExtensionRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class RitualNoticeAndLayerTest {
    private final ServerPlayer self = TestGame.newPlayer();
    private final LivingEntity mob = new LivingEntity(self.m_9236_());

    @Test
    void ritualNoticesMarkTheAltarActiveThenStopped() {
        BlockPos altar = new BlockPos(10, 64, -3);
        // The assertion right after relies on sendToPlayer delivering and handling the packet
        // before it returns.
        PacketHandler.sendToPlayer(new RitualEffectSyncPacket(altar, true), self);
        assertTrue(ClientRitualEffectCache.isActive(altar));
        PacketHandler.sendToPlayer(new RitualEffectSyncPacket(altar, false), self);
        assertFalse(ClientRitualEffectCache.isActive(altar));
    }

    private boolean drawn(LivingEntity entity) {
        // Drawn means the registry lists exactly this one layer, so an extra or missing layer
        // counts as not drawn.
        return EntityLayerExtensionRegistry.layersFor(entity).equals(List.of(DreamFinaleLayerExtension.INSTANCE));
    }

    @Test
    void theLayerDrawsEntitiesWithDreamHealthAndTheRegisteredLocalPlayer() throws Exception {
        assertFalse(drawn(mob));
        // Exactly 0 is not enough; the check needs strictly positive dream health.
        ClientEntityDreamHealthCache.update(mob.m_20148_(), 0f);
        assertFalse(drawn(mob));
        ClientEntityDreamHealthCache.update(mob.m_20148_(), 3f);
        assertTrue(drawn(mob));

        // Registered with 0 health is still not drawn; the local player needs both the flag and
        // positive health.
        ClientHealthCache.update(true, 0f);
        assertFalse(drawn(self));
        ClientHealthCache.update(true, 1f);
        assertTrue(drawn(self));
        assertFalse(drawn(new LivingEntity(self.m_9236_())),
                "another entity does not use the local health cache");

        try {
            // The section and key must match the spec registered for
            // dream_sakura/dream_finale.toml; with the switch off, even the mob with 3 dream
            // health is not drawn.
            TestGame.loadConfig("dream_sakura/dream_finale.toml", """
                    ["Dream Finale".dream_sakura]
                    enableDreamFinaleExtraRender = false
                    """);
            assertFalse(drawn(mob));
        } finally {
            // Unload the config and reset the local cache so later tests start unregistered with
            // no loaded config.
            TestGame.loadConfig("dream_sakura/dream_finale.toml", null);
            ClientHealthCache.update(false, 0f);
        }
    }
}
