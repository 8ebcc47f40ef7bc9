package com.core.dream_sakura.compat.goety;

import net.minecraft.world.item.ItemStack;

/**
 * 容器中的一个焦点：容器来源与槽位、饰品槽 id（其他来源为空串）、容器内子槽位及焦点本身。
 */
public record FocusEntry(FocusSource source, int containerSlot, String curioId, int subSlot, ItemStack focus) {
}
