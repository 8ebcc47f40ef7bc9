// Stand-in for Goety's Dark Altar block entity (a pedestal subclass) and its current ritual.
package com.Polarice3.Goety.common.blocks.entities;

import com.Polarice3.Goety.common.crafting.RitualRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class DarkAltarBlockEntity extends PedestalBlockEntity {
    private RitualRecipe currentRitualRecipe;

    public DarkAltarBlockEntity(Level level, BlockPos pos) {
        super(level, pos);
    }

    public RitualRecipe getCurrentRitualRecipe() {
        return currentRitualRecipe;
    }
}
