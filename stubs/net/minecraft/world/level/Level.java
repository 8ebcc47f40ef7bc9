// Stand-in for Minecraft 1.20.1's Level (SRG names): block states and block entities by
// position, a recipe manager and a random source.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    /**
     * Every unset position gives this one state of a bare Block, not Minecraft's registered air
     * block.
     */
    private static final BlockState AIR = new BlockState(new Block());
    public final boolean f_46443_;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private final RandomSource random = new Random()::nextLong;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    public RandomSource m_213780_() {
        return random;
    }

    public abstract void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source,
                                 float volume, float pitch);
}
