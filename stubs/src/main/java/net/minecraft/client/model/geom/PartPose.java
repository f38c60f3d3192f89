// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.model.geom;

/**
 * Where a part sits in its parent. The mod only uses ZERO: the part sits at its parent's origin,
 * unrotated, so a baked part needs no transform of its own.
 */
public final class PartPose {
    public static final PartPose f_171404_ = new PartPose();

    private PartPose() {
    }
}
