// Stand-in for Minecraft 1.20.1's BlockEntity (SRG names): placed in its level when made.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockEntity {
    private final Level level;
    private final BlockPos pos;

    public BlockEntity(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
        level.blockEntities.put(pos, this);
    }

    public Level m_58904_() { return level; }

    public BlockPos m_58899_() { return pos; }

    /** Nothing saves chunks here. */
    public void m_6596_() {
    }
}
