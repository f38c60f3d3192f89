// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/** One half of a door. */
public class DoorBlock extends Block {
    public DoorBlock(String name) {
        super(name, Map.of(BlockStateProperties.f_61374_, Direction.NORTH,
                BlockStateProperties.f_61401_, DoubleBlockHalf.LOWER,
                BlockStateProperties.f_61446_, false));
    }

    /** Opens or closes this half and the other half of the door. */
    @Override
    public void use(BlockState state, Level level, BlockPos pos, Player player) {
        boolean open = !state.m_61143_(BlockStateProperties.f_61446_);
        level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61446_, open), 10);
        DoubleBlockHalf half = state.m_61143_(BlockStateProperties.f_61401_);
        BlockPos otherPos = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
        BlockState other = level.m_8055_(otherPos);
        if (other.m_60734_() == this && other.m_61143_(BlockStateProperties.f_61401_) != half) {
            level.m_7731_(otherPos, other.m_61124_(BlockStateProperties.f_61446_, open), 10);
        }
    }
}
