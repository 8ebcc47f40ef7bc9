/*
 * Tracks on the server whether a Goety dark altar is running a ritual whose craft type contains
 * "magic". When such a ritual starts, it sends each nearby player a RitualEffectSyncPacket with
 * the altar position and true, and when it ends, the same packet with false. The start hook sets a
 * flag on each altar, and the stop and tick hooks both read it and clear it before sending, so
 * each start yields at most one stop packet.
 */
package com.core.dream_sakura.mixin;

import com.Polarice3.Goety.common.blocks.entities.DarkAltarBlockEntity;
import com.Polarice3.Goety.common.crafting.RitualRecipe;
import com.core.dream_sakura.network.PacketHandler;
import com.core.dream_sakura.network.RitualEffectSyncPacket;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into Goety's {@link DarkAltarBlockEntity} that tells players within
 * 64 blocks of the altar when a magic ritual starts and when it stops.
 */
@Mixin(value = DarkAltarBlockEntity.class, remap = false)
public class DarkAltarBlockEntityMixin {

    /**
     * Set only by a matching start and cleared by the first stop or tick that ends it, so
     * non-magic rituals send nothing.
     */
    @Unique
    private boolean dreamSakura$isMagicRitual = false;

    @Inject(method = "startRitual", at = @At("RETURN"))
    private void dream_sakura$onStartRitual(CallbackInfo ci) {
        DarkAltarBlockEntity self = (DarkAltarBlockEntity) (Object) this;
        // Returns when there is no level or f_46443_ is set, so the ServerLevel cast and sends
        // below run only past this check.
        if (self.m_58904_() == null || self.m_58904_().f_46443_) {
            return;
        }
        RitualRecipe recipe = self.getCurrentRitualRecipe();
        // Checked at RETURN so the recipe chosen by startRitual is visible; a null recipe counts
        // as not magic.
        if (recipe != null && isMagicRitual(recipe.getCraftType())) {
            this.dreamSakura$isMagicRitual = true;
            RitualEffectSyncPacket packet = new RitualEffectSyncPacket(self.m_58899_(), true);
            for (ServerPlayer player : ((ServerLevel) self.m_58904_()).m_6907_()) {
                // Squared distance against 64 * 64 = 4096 avoids a square root: a player 60 blocks
                // away (3600) is sent the packet, one 65 away (4225) is not.
                if (player.m_20275_(self.m_58899_().m_123341_(), self.m_58899_().m_123342_(), self.m_58899_().m_123343_()) < 64 * 64) {
                    PacketHandler.sendToPlayer(packet, player);
                }
            }
        } else {
            // Clears a flag left from an earlier magic ritual so a later non-magic stop sends no
            // packet.
            this.dreamSakura$isMagicRitual = false;
        }
    }

    @Inject(method = "stopRitual", at = @At("HEAD"))
    private void dream_sakura$onStopRitual(boolean success, CallbackInfo ci) {
        if (!this.dreamSakura$isMagicRitual) {
            return;
        }
        DarkAltarBlockEntity self = (DarkAltarBlockEntity) (Object) this;
        if (self.m_58904_() == null || self.m_58904_().f_46443_) {
            return;
        }
        // Cleared before sending so the tick hook cannot send a second stop.
        this.dreamSakura$isMagicRitual = false;
        sendStopPacket(self);
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void dream_sakura$onTick(CallbackInfo ci) {
        if (!this.dreamSakura$isMagicRitual) {
            return;
        }
        DarkAltarBlockEntity self = (DarkAltarBlockEntity) (Object) this;
        if (self.m_58904_() == null || self.m_58904_().f_46443_) {
            return;
        }
        // Catches a ritual that ended without this stop hook firing: once the recipe is null after
        // a tick, the stop packet goes out.
        if (self.getCurrentRitualRecipe() == null) {
            this.dreamSakura$isMagicRitual = false;
            sendStopPacket(self);
        }
    }

    @Unique
    private void sendStopPacket(DarkAltarBlockEntity self) {
        RitualEffectSyncPacket packet = new RitualEffectSyncPacket(self.m_58899_(), false);
        for (ServerPlayer player : ((ServerLevel) self.m_58904_()).m_6907_()) {
            if (player.m_20275_(self.m_58899_().m_123341_(), self.m_58899_().m_123342_(), self.m_58899_().m_123343_()) < 64 * 64) {
                PacketHandler.sendToPlayer(packet, player);
            }
        }
    }

    /**
     * Substring match, so a craft type with "magic" anywhere in it qualifies; null gives false.
     */
    private static boolean isMagicRitual(String craftType) {
        return craftType != null && craftType.contains("magic");
    }
}
