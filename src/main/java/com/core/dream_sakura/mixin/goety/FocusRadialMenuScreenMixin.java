/*
 * Each render first compares the client cache's version with the last one seen and, on a change,
 * sets needsRecheckStacks. When render reaches the menu's clear call, one ItemStackRadialMenuItem
 * for each cached entry is appended to cachedMenuItems. Each item carries its entry's source,
 * slot, curio id and sub-slot for the swap packet. The redirect stops tick and render from
 * treating the player as having no foci while the cache has entries.
 */
package com.core.dream_sakura.mixin.goety;

import com.Polarice3.Goety.client.gui.radial.GenericRadialMenu;
import com.Polarice3.Goety.client.gui.radial.ItemStackRadialMenuItem;
import com.Polarice3.Goety.client.gui.screen.inventory.FocusRadialMenuScreen;
import com.Polarice3.Goety.utils.WandUtil;
import com.core.dream_sakura.compat.goety.FocusEntry;
import com.core.dream_sakura.compat.goety.FocusSource;
import com.core.dream_sakura.compat.goety.client.FocusContainerClientCache;
import com.core.dream_sakura.network.PacketFocusContainerSwap;
import com.core.dream_sakura.network.PacketHandler;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into Goety's {@link FocusRadialMenuScreen} that adds the foci held
 * in containers, as cached on the client, to the focus radial menu.
 * Clicking one of them asks the server to swap it in and closes the menu.
 */
@Mixin(FocusRadialMenuScreen.class)
public abstract class FocusRadialMenuScreenMixin {

    /**
     * Goety's own list of menu items; the entries added here sit beside Goety's items in it.
     */
    @Shadow(remap = false)
    @Final
    private List<ItemStackRadialMenuItem> cachedMenuItems;

    @Shadow(remap = false)
    @Final
    private GenericRadialMenu menu;

    @Shadow(remap = false)
    private boolean needsRecheckStacks;

    /**
     * Starts at -1 so the first render raises the recheck flag unless the cache's version is also
     * -1.
     */
    @Unique
    private int dream_sakura$lastVersion = -1;

    @Inject(method = "render", at = @At("HEAD"))
    private void dream_sakura$syncVersion(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        int v = FocusContainerClientCache.version();
        if (v != this.dream_sakura$lastVersion) {
            this.dream_sakura$lastVersion = v;
            // Raised only when the version changes, so an unchanged cache leaves the flag as Goety
            // set it.
            this.needsRecheckStacks = true;
        }
    }

    /**
     * Runs just before each clear call inside render, so the added items are already in
     * cachedMenuItems when that call runs.
     */
    @Inject(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/Polarice3/Goety/client/gui/radial/GenericRadialMenu;clear()V",
                    remap = false
            )
    )
    private void dream_sakura$addContainerFocuses(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        GenericRadialMenu menuRef = this.menu;
        for (FocusEntry entry : FocusContainerClientCache.entries()) {
            FocusSource source = entry.source();
            int containerSlot = entry.containerSlot();
            String curioId = entry.curioId();
            int subSlot = entry.subSlot();
            ItemStack focus = entry.focus();
            // The container slot is passed as the item's slot, and the label uses Goety's
            // empty-focus-bag key.
            ItemStackRadialMenuItem item = new ItemStackRadialMenuItem(menuRef, containerSlot, focus,
                    Component.m_237115_("tooltip.goety.focusBag.empty")) {
                @Override
                public boolean onClick() {
                    // Entry fields were copied into locals above so the anonymous class can
                    // capture them for the packet; the server performs the swap.
                    PacketHandler.sendToServer(new PacketFocusContainerSwap(source, containerSlot, curioId, subSlot));
                    menuRef.close();
                    return true;
                }
            };
            // Items whose stack's m_41613_ value is zero or less are still added to the list but
            // stay hidden.
            item.setVisible(focus.m_41613_() > 0);
            this.cachedMenuItems.add(item);
        }
    }

    /**
     * Treats container-held foci as foci in the inventory, so the menu
     * is not closed while only such foci exist.
     */
    @Redirect(
            method = {"tick", "render"},
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/Polarice3/Goety/utils/WandUtil;hasFocusInInv(Lnet/minecraft/world/entity/player/Player;)Z",
                    remap = false
            )
    )
    private boolean dream_sakura$hasFocusInInv(Player player) {
        // Goety's own check runs first; the cache is consulted only when it returns false.
        return WandUtil.hasFocusInInv(player) || FocusContainerClientCache.hasEntries();
    }
}
