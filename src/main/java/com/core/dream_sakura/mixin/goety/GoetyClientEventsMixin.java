package com.core.dream_sakura.mixin.goety;

import com.Polarice3.Goety.client.events.ClientEvents;
import com.Polarice3.Goety.utils.TotemFinder;
import com.core.dream_sakura.compat.goety.client.FocusContainerClientCache;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Widens Goety's key handling so the wand circle check also passes when
 * dream_sakura tracks any container-held foci.
 */
@Mixin(ClientEvents.class)
public class GoetyClientEventsMixin {

    /**
     * Redirects the {@code canOpenWandCircle} call inside {@code handleKeys},
     * OR-ing it with whether container-held foci are cached.
     */
    @Redirect(
            method = "handleKeys",
            remap = false,
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/Polarice3/Goety/utils/TotemFinder;canOpenWandCircle(Lnet/minecraft/world/entity/player/Player;)Z",
                    remap = false
            )
    )
    private static boolean dream_sakura$canOpenWandCircle(Player player) {
        // Short-circuits on Goety's own check, so cached container foci alone are enough to open
        // the wand circle.
        return TotemFinder.canOpenWandCircle(player) || FocusContainerClientCache.hasEntries();
    }
}
