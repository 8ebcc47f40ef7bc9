// Stand-in for Goety's SoulUsingItemHandler: the wand's one focus slot, kept in the wand's tag.
package com.Polarice3.Goety.common.items.handler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class SoulUsingItemHandler {
    private static final String FOCUS = "Focus";
    private final ItemStack wand;

    private SoulUsingItemHandler(ItemStack wand) {
        this.wand = wand;
    }

    public static SoulUsingItemHandler get(ItemStack wand) {
        return new SoulUsingItemHandler(wand);
    }

    public ItemStack getSlot() {
        return ItemStack.m_41712_(wand.m_41698_(FOCUS));
    }

    public ItemStack extractItem() {
        ItemStack focus = getSlot();
        insertItem(ItemStack.f_41583_);
        return focus;
    }

    public void insertItem(ItemStack focus) {
        wand.m_41698_(FOCUS);
        wand.m_41783_().m_128365_(FOCUS, focus.m_41739_(new CompoundTag()));
    }
}
