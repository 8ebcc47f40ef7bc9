// Stand-in for Goety's Void Shrine block entity (a pedestal subclass).
package com.Polarice3.Goety.common.blocks.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class VoidShrineBlockEntity extends PedestalBlockEntity {
    public VoidShrineBlockEntity(Level level, BlockPos pos) {
        super(level, pos);
    }
}
