// Stand-in for Goety's focus radial menu screen: the fields that FocusRadialMenuScreenMixin shadows.
package com.Polarice3.Goety.client.gui.screen.inventory;

import com.Polarice3.Goety.client.gui.radial.GenericRadialMenu;
import com.Polarice3.Goety.client.gui.radial.ItemStackRadialMenuItem;

import java.util.ArrayList;
import java.util.List;

public class FocusRadialMenuScreen {
    private final List<ItemStackRadialMenuItem> cachedMenuItems = new ArrayList<>();
    private final GenericRadialMenu menu = new GenericRadialMenu();
    private boolean needsRecheckStacks = true;
}
