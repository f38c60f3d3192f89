// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block;

/** Glass blocks. */
public abstract class AbstractGlassBlock extends Block {
    protected AbstractGlassBlock(String name) {
        super(name);
    }
}
