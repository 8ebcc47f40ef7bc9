// Stand-in for Goety's Dark Altar block.
package com.Polarice3.Goety.common.blocks;

import net.minecraft.world.level.block.Block;

public class DarkAltarBlock extends Block {
}
