// Stand-in for Goety's pedestal: one slot, locked or not.
package com.Polarice3.Goety.common.blocks.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class PedestalBlockEntity extends BlockEntity {
    public final LazyOptional<ItemStackHandler> itemStackHandler = LazyOptional.of(() -> new ItemStackHandler(1));
    public boolean locked;

    public PedestalBlockEntity(Level level, BlockPos pos) {
        super(level, pos);
    }

    public boolean isLocked() {
        return locked;
    }
}
