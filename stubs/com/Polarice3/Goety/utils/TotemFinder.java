// Stand-in for Goety's TotemFinder: the wand circle opens with a wand in hand and foci in the
// inventory.
package com.Polarice3.Goety.utils;

import net.minecraft.world.entity.player.Player;

public final class TotemFinder {
    public static boolean canOpenWandCircle(Player player) {
        return !WandUtil.findWand(player).m_41619_() && WandUtil.hasFocusInInv(player);
    }
}
