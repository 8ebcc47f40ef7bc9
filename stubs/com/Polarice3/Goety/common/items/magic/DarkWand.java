// Stand-in for Goety's wand item.
package com.Polarice3.Goety.common.items.magic;

import net.minecraft.world.item.Item;

public class DarkWand extends Item {
    public DarkWand(String id) {
        super(id);
    }
}
