// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A sign's block entity: the text on its front and back. */
public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /** getFrontText() */
    public SignText m_277142_() {
        return frontText;
    }

    /** setText(text, isFront) */
    public boolean m_276956_(SignText text, boolean isFront) {
        if (isFront) {
            frontText = text;
        } else {
            backText = text;
        }
        return true;
    }
}
