// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** A chest; it has a block entity. */
public class ChestBlock extends Block {
    public ChestBlock(String name) {
        super(name, Map.of(BlockStateProperties.f_61374_, Direction.NORTH));
    }
}
