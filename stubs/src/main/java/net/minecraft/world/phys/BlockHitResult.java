// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.phys;

/** A ray's result against blocks: BLOCK when a block stopped it, else MISS. */
public class BlockHitResult extends HitResult {
    public BlockHitResult(Type type) {
        super(type);
    }
}
