// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.renderer.texture;

/** Overlay coordinates (u | v << 16) into the hurt/flash overlay; row 10 is the plain one. */
public final class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = 10 << 16;

    private OverlayTexture() {
    }
}
