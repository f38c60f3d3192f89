// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;

/** A bed half; FACING points from the foot to the head. */
public class BedBlock extends HorizontalDirectionalBlock {
    /** PART */
    public static final Property<BedPart> f_49440_ = Property.enumOf("part", BedPart.class);

    public BedBlock(String name) {
        super(name, Map.of(f_54117_, Direction.NORTH, f_49440_, BedPart.FOOT));
    }

    /** The player lies down in the bed, at its head. */
    @Override
    public void use(BlockState state, Level level, BlockPos pos, Player player) {
        BlockPos head = state.m_61143_(f_49440_) == BedPart.HEAD ? pos : pos.m_121945_(state.m_61143_(f_54117_));
        player.startSleeping(head);
    }
}
