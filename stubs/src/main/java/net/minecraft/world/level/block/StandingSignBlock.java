// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/** A sign on the ground; it has a sign block entity and no collision. */
public class StandingSignBlock extends Block {
    /** ROTATION, 0..15 in sixteenths of a turn */
    public static final Property<Integer> f_56987_ = Property.integer("rotation", 0, 15);

    public StandingSignBlock(String name) {
        super(name, Map.of(f_56987_, 0));
    }
}
