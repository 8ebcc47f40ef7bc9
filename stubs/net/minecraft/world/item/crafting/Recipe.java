// Stand-in for Minecraft 1.20.1's Recipe (SRG names).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;

public interface Recipe<C> {
    NonNullList<Ingredient> m_7527_();

    ResourceLocation m_6423_();
}
