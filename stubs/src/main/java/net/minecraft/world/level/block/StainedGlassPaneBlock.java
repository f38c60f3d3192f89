// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block;

/** A stained glass pane (the plain glass pane is not one). */
public class StainedGlassPaneBlock extends Block {
    public StainedGlassPaneBlock(String name) {
        super(name);
    }
}
