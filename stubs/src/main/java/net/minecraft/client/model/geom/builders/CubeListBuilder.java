// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** Collects boxes for a part, each with the texture offset current when it was added. */
public final class CubeListBuilder {
    /** Each box: u, v, x, y, z, width, height, depth. */
    final List<float[]> boxes = new ArrayList<>();
    private int u;
    private int v;

    private CubeListBuilder() {
    }

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** addBox */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        boxes.add(new float[] {u, v, x, y, z, width, height, depth});
        return this;
    }
}
