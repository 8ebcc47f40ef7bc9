// Stand-in for Goety's ItemStackRadialMenuItem: one stack in a radial menu.
package com.Polarice3.Goety.client.gui.radial;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ItemStackRadialMenuItem {
    public ItemStackRadialMenuItem(GenericRadialMenu owner, int slot, ItemStack stack, Component altText) {
    }

    public boolean onClick() {
        return false;
    }

    /** Nothing draws the menu here. */
    public void setVisible(boolean visible) {
    }
}
