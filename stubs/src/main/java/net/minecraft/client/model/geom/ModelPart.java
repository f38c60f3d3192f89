// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** A baked model part: its boxes and named children, drawn at the pose stack's current pose. */
public final class ModelPart {
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** getChild: the named child; throws for an unknown name. */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** render: every box's 6 faces of 4 vertices each, then the children's. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        PoseStack.Pose pose = poseStack.m_85850_();
        for (Cube cube : cubes) {
            for (float[] face : cube.faces) {
                for (int i = 0; i < 4; i++) {
                    int o = 3 + i * 5;
                    consumer.m_252986_(pose.m_252922_(), face[o] / 16.0F, face[o + 1] / 16.0F, face[o + 2] / 16.0F)
                            .m_85950_(red, green, blue, alpha)
                            .m_7421_(face[o + 3], face[o + 4])
                            .m_86008_(packedOverlay)
                            .m_85969_(packedLight)
                            .m_252939_(pose.m_252943_(), face[0], face[1], face[2])
                            .m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /**
     * A box in model units (16 a block, y pointing down) with its faces' texture areas unfolded
     * from the texture offset: top and bottom (w x d) in the first row, then the west, north,
     * east and south sides (d, w, d, w wide, h tall). A zero-depth box's north face thus covers
     * u..u+w, v..v+h.
     */
    public static final class Cube {
        /** Each face: normal x, y, z, then 4 vertices of x, y, z, u, v (u and v in 0..1). */
        private final float[][] faces;

        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float texWidth, float texHeight) {
            float x1 = x + w, y1 = y + h, z1 = z + d;
            faces = new float[][] {
                face(0, -1, 0, new float[] {x, y, z1}, new float[] {x1, y, z1}, new float[] {x1, y, z}, new float[] {x, y, z},
                        u + d, v, w, d, texWidth, texHeight),
                face(0, 1, 0, new float[] {x, y1, z}, new float[] {x1, y1, z}, new float[] {x1, y1, z1}, new float[] {x, y1, z1},
                        u + d + w, v, w, d, texWidth, texHeight),
                face(-1, 0, 0, new float[] {x, y, z1}, new float[] {x, y, z}, new float[] {x, y1, z}, new float[] {x, y1, z1},
                        u, v + d, d, h, texWidth, texHeight),
                face(0, 0, -1, new float[] {x, y, z}, new float[] {x1, y, z}, new float[] {x1, y1, z}, new float[] {x, y1, z},
                        u + d, v + d, w, h, texWidth, texHeight),
                face(1, 0, 0, new float[] {x1, y, z}, new float[] {x1, y, z1}, new float[] {x1, y1, z1}, new float[] {x1, y1, z},
                        u + d + w, v + d, d, h, texWidth, texHeight),
                face(0, 0, 1, new float[] {x1, y, z1}, new float[] {x, y, z1}, new float[] {x, y1, z1}, new float[] {x1, y1, z1},
                        u + 2 * d + w, v + d, w, h, texWidth, texHeight)
            };
        }

        /** Corners as seen from outside (top-left, top-right, bottom-right, bottom-left), emitted counter-clockwise. */
        private static float[] face(float nx, float ny, float nz, float[] tl, float[] tr, float[] br, float[] bl,
                                    float u, float v, float uw, float vh, float texWidth, float texHeight) {
            float u0 = u / texWidth, u1 = (u + uw) / texWidth, v0 = v / texHeight, v1 = (v + vh) / texHeight;
            return new float[] {nx, ny, nz,
                tr[0], tr[1], tr[2], u1, v0,
                tl[0], tl[1], tl[2], u0, v0,
                bl[0], bl[1], bl[2], u0, v1,
                br[0], br[1], br[2], u1, v1};
        }
    }
}
