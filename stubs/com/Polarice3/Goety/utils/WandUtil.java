// Stand-in for Goety's WandUtil: the wand in hand, and foci in the inventory.
package com.Polarice3.Goety.utils;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.Polarice3.Goety.common.items.magic.DarkWand;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class WandUtil {
    /** The wand in the main hand, else in the offhand, else the empty stack. */
    public static ItemStack findWand(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_41720_() instanceof DarkWand) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    public static boolean hasFocusInInv(Player player) {
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (inventory.m_8020_(i).m_41720_() instanceof IFocus) {
                return true;
            }
        }
        return false;
    }
}
