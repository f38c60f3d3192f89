// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** A kind of block, named minecraft:<name>, with its default state. */
public class Block {
    private final String id;
    private final BlockState defaultState;

    public Block(String name) {
        this(name, Map.of());
    }

    /** defaults: each property of the block with its default value. */
    protected Block(String name, Map<Property<?>, Object> defaults) {
        this.id = "minecraft:" + name;
        this.defaultState = BlockState.of(this, defaults);
    }

    /** defaultBlockState() */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** What the block does on a right-click that no handler cancelled; most blocks do nothing. */
    public void use(BlockState state, Level level, BlockPos pos, Player player) {
    }

    @Override
    public String toString() {
        return id;
    }
}
