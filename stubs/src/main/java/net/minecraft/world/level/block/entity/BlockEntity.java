// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Extra data kept at a block's position (made by the level when a sign or chest is set). */
public class BlockEntity {
    private final BlockPos pos;
    private BlockState state;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    /** getBlockState() */
    public BlockState m_58900_() {
        return state;
    }

    /** Kept up to date by the level when the block's state changes. */
    public void setBlockState(BlockState state) {
        this.state = state;
    }

    /** setChanged(): the stand-in keeps block entities in memory, so there is nothing to mark. */
    public void m_6596_() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " at " + pos;
    }
}
