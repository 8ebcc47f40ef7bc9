// Stand-in for Minecraft 1.20.1's CreativeModeInventoryScreen: only its item picker menu is named.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen {
    public static class ItemPickerMenu extends AbstractContainerMenu {
    }
}
