// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /** HORIZONTAL_FACING */
    public static final Property<Direction> f_61374_ = Property.enumOf("facing", Direction.class);
    /** DOUBLE_BLOCK_HALF */
    public static final Property<DoubleBlockHalf> f_61401_ = Property.enumOf("half", DoubleBlockHalf.class);
    /** OPEN */
    public static final Property<Boolean> f_61446_ = Property.bool("open");

    private BlockStateProperties() {
    }
}
