// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** A ray's result against blocks: the block it stopped at, or MISS. */
public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;

    public BlockHitResult(Type type, Vec3 location, BlockPos blockPos) {
        super(type, location);
        this.blockPos = blockPos;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }
}
