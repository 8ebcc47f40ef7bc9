// Stand-in for Minecraft 1.20.1's BlockState (SRG names): the block at a position.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public Block m_60734_() {
        return block;
    }
}
