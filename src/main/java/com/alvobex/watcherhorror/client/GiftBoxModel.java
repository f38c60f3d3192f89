/*
 * Draws a gift box from hand-listed triangles rather than baked model parts: a 16 by 12 by 20 unit
 * body spanning y -12 to 0, plus two 0.1-thick lid slabs that meet at x = 0. Every face is six
 * vertices in VERTICES, and its texture coordinates sit at the same indices in UVS. Rendering
 * walks the faces three vertices at a time, derives one normal per triangle and writes each vertex
 * straight to the supplied consumer. GiftBoxRenderer owns one instance and provides the pose and
 * buffer.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alvobex.watcherhorror.entity.GiftBoxEntity;

import net.minecraft.client.model.EntityModel;

public class GiftBoxModel extends EntityModel<GiftBoxEntity> {
    /**
     * Written as the light of every vertex in place of the packedLight argument, so the box's
     * lighting does not change with the light where it stands.
     */
    private static final int LIGHT = 15728880;
    /**
     * Converts model units to blocks: 16 units become one block, so the 16-unit-wide body renders
     * one block wide and its 12-unit height becomes 0.75.
     */
    private static final float SCALE = 0.0625F;

    // Each row is one face: 6 vertices forming 2 triangles
    private static final float[][][] VERTICES = {
            // East face of main body (16x12x20)
            {{8,0,10},{8,-12,10},{8,0,-10},{8,-12,10},{8,-12,-10},{8,0,-10}},
            // West face
            {{-8,0,-10},{-8,-12,-10},{-8,0,10},{-8,-12,-10},{-8,-12,10},{-8,0,10}},
            // Up face of main body
            {{-8,0,-10},{-8,0,10},{8,0,-10},{-8,0,10},{8,0,10},{8,0,-10}},
            // Down face of main body
            {{-8,-12,10},{-8,-12,-10},{8,-12,10},{-8,-12,-10},{8,-12,-10},{8,-12,10}},
            // South face
            {{-8,0,10},{-8,-12,10},{8,0,10},{-8,-12,10},{8,-12,10},{8,0,10}},
            // North face
            {{8,0,-10},{8,-12,-10},{-8,0,-10},{8,-12,-10},{-8,-12,-10},{-8,0,-10}},
            // East face of first lid half
            {{7.5f,-1.4f,9},{7.5f,-1.5f,9},{7.5f,-1.4f,-9},{7.5f,-1.5f,9},{7.5f,-1.5f,-9},{7.5f,-1.4f,-9}},
            // West face
            {{0,-1.4f,-9},{0,-1.5f,-9},{0,-1.4f,9},{0,-1.5f,-9},{0,-1.5f,9},{0,-1.4f,9}},
            // Up face of lid
            {{0,-1.4f,-9},{0,-1.4f,9},{7.5f,-1.4f,-9},{0,-1.4f,9},{7.5f,-1.4f,9},{7.5f,-1.4f,-9}},
            // Down face of lid
            {{0,-1.5f,9},{0,-1.5f,-9},{7.5f,-1.5f,9},{0,-1.5f,-9},{7.5f,-1.5f,-9},{7.5f,-1.5f,9}},
            // South face
            {{0,-1.4f,9},{0,-1.5f,9},{7.5f,-1.4f,9},{0,-1.5f,9},{7.5f,-1.5f,9},{7.5f,-1.4f,9}},
            // North face
            {{7.5f,-1.4f,-9},{7.5f,-1.5f,-9},{0,-1.4f,-9},{7.5f,-1.5f,-9},{0,-1.5f,-9},{0,-1.4f,-9}},
            // East face of second lid half
            {{0,-1.4f,9},{0,-1.5f,9},{0,-1.4f,-9},{0,-1.5f,9},{0,-1.5f,-9},{0,-1.4f,-9}},
            // West face
            {{-7.5f,-1.4f,-9},{-7.5f,-1.5f,-9},{-7.5f,-1.4f,9},{-7.5f,-1.5f,-9},{-7.5f,-1.5f,9},{-7.5f,-1.4f,9}},
            // Up face of lid
            {{-7.5f,-1.4f,-9},{-7.5f,-1.4f,9},{0,-1.4f,-9},{-7.5f,-1.4f,9},{0,-1.4f,9},{0,-1.4f,-9}},
            // Down face of lid
            {{-7.5f,-1.5f,9},{-7.5f,-1.5f,-9},{0,-1.5f,9},{-7.5f,-1.5f,-9},{0,-1.5f,-9},{0,-1.5f,9}},
            // South face
            {{-7.5f,-1.4f,9},{-7.5f,-1.5f,9},{0,-1.4f,9},{-7.5f,-1.5f,9},{0,-1.5f,9},{0,-1.4f,9}},
            // North face
            {{0,-1.4f,-9},{0,-1.5f,-9},{-7.5f,-1.4f,-9},{0,-1.5f,-9},{-7.5f,-1.5f,-9},{-7.5f,-1.4f,-9}}
    };

    /**
     * Parallel to VERTICES: UVS[m][i] belongs to VERTICES[m][i], so both arrays need the same face
     * count and six entries per face. Values are in sixteenths of the texture and are divided by
     * 16 when drawn, e.g. 8.9375 becomes about 0.559.
     */
    private static final float[][][] UVS = {
            // East face of main body
            {{1.66406f, 6.04688f},{1.66406f, 8.9375f},{5.74999f, 6.04688f},{1.66406f, 8.9375f},{5.74999f, 8.9375f},{5.74999f, 6.04688f}},
            // West face
            {{1.66406f, 6.04688f},{1.66406f, 8.9375f},{5.74999f, 6.04688f},{1.66406f, 8.9375f},{5.74999f, 8.9375f},{5.74999f, 6.04688f}},
            // Up face of main body
            {{9.9922f, 14.16407f},{9.9922f, 11.28907f},{7.18751f, 14.16407f},{9.9922f, 11.28907f},{7.18751f, 11.28907f},{7.18751f, 14.16407f}},
            // Down face of main body
            {{12.91407f, 14.14845f},{12.91407f, 11.27345f},{10.10938f, 14.14845f},{12.91407f, 11.27345f},{10.10938f, 11.27345f},{10.10938f, 14.14845f}},
            // South face
            {{1.65625f, 11.25781f},{1.65625f, 14.14844f},{5.75f, 11.25781f},{1.65625f, 14.14844f},{5.75f, 14.14844f},{5.75f, 11.25781f}},
            // North face
            {{1.66408f, 11.25781f},{1.66408f, 14.14844f},{5.75002f, 11.25781f},{1.66408f, 14.14844f},{5.75002f, 14.14844f},{5.75002f, 11.25781f}},
            // East face of first lid half
            {{11.17188f, 12.35156f},{11.17188f, 12.85156f},{11.67188f, 12.35156f},{11.17188f, 12.85156f},{11.67188f, 12.85156f},{11.67188f, 12.35156f}},
            // West face
            {{10.625f, 12.64063f},{10.625f, 13.14063f},{11.125f, 12.64063f},{10.625f, 13.14063f},{11.125f, 13.14063f},{11.125f, 12.64063f}},
            // Up face of lid
            {{10.94531f, 12.19531f},{10.94531f, 12.69531f},{11.44531f, 12.19531f},{10.94531f, 12.69531f},{11.44531f, 12.69531f},{11.44531f, 12.19531f}},
            // Down face of lid
            {{11.03906f, 12.28906f},{11.03906f, 12.78906f},{11.53906f, 12.28906f},{11.03906f, 12.78906f},{11.53906f, 12.78906f},{11.53906f, 12.28906f}},
            // South face
            {{11.07031f, 12.38281f},{11.07031f, 12.88281f},{11.57031f, 12.38281f},{11.07031f, 12.88281f},{11.57031f, 12.88281f},{11.57031f, 12.38281f}},
            // North face
            {{11.10938f, 12.35156f},{11.10938f, 12.85156f},{11.60938f, 12.35156f},{11.10938f, 12.85156f},{11.60938f, 12.85156f},{11.60938f, 12.35156f}},
            // East face of second lid half
            {{10.97656f, 11.67969f},{10.97656f, 12.17969f},{11.47656f, 11.67969f},{10.97656f, 12.17969f},{11.47656f, 12.17969f},{11.47656f, 11.67969f}},
            // West face
            {{11.17188f, 11.88281f},{11.17188f, 12.38281f},{11.67188f, 11.88281f},{11.17188f, 12.38281f},{11.67188f, 12.38281f},{11.67188f, 11.88281f}},
            // Up face of lid
            {{10.96094f, 12.4375f},{10.96094f, 12.9375f},{11.46094f, 12.4375f},{10.96094f, 12.9375f},{11.46094f, 12.9375f},{11.46094f, 12.4375f}},
            // Down face of lid
            {{11.28125f, 12.16406f},{11.28125f, 12.66406f},{11.78125f, 12.16406f},{11.28125f, 12.66406f},{11.78125f, 12.66406f},{11.78125f, 12.16406f}},
            // South face
            {{10.88281f, 11.6875f},{10.88281f, 12.1875f},{11.38281f, 11.6875f},{10.88281f, 12.1875f},{11.38281f, 12.1875f},{11.38281f, 11.6875f}},
            // North face
            {{10.85938f, 11.6875f},{10.85938f, 12.15625f},{11.35938f, 11.6875f},{10.85938f, 12.15625f},{11.35938f, 12.15625f},{11.35938f, 11.6875f}}
    };

    /**
     * Left empty because the geometry never moves, so there is no per-frame pose to set.
     */
    @Override
    public void m_6973_(GiftBoxEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The top pose is read once and used for every vertex, so any transform must be pushed by
        // the caller before this call.
        PoseStack.Pose pose = poseStack.m_85850_();
        for (int m = 0; m < VERTICES.length; m++) {
            // Steps three vertices at a time, so each face's vertex count must be a multiple of
            // three; six gives two triangles per face.
            for (int i = 0; i < VERTICES[m].length; i += 3) {
                float[] a = VERTICES[m][i], b = VERTICES[m][i + 1], c = VERTICES[m][i + 2];
                // The normal is the cross product (b - a) × (c - a). For the first east-face
                // triangle, b - a = (0, -12, 0) and c - a = (0, 0, -20), giving (240, 0, 0), which
                // normalises to (1, 0, 0).
                float ax = (b[1] - a[1]) * (c[2] - a[2]) - (b[2] - a[2]) * (c[1] - a[1]);
                float ay = (b[2] - a[2]) * (c[0] - a[0]) - (b[0] - a[0]) * (c[2] - a[2]);
                float az = (b[0] - a[0]) * (c[1] - a[1]) - (b[1] - a[1]) * (c[0] - a[0]);
                float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
                // Collinear points give a zero-length cross product; using 1 avoids dividing by
                // zero and leaves a zero normal.
                if (len < 1e-6f) {
                    len = 1.0f;
                }
                ax /= len;
                ay /= len;
                az /= len;
                // All three vertices of the triangle share the one normal computed above.
                for (int j = 0; j < 3; j++) {
                    float[] p = VERTICES[m][i + j], uv = UVS[m][i + j];
                    // Each vertex is scaled to blocks and transformed by the pose matrix. It takes
                    // the caller's tint and overlay, the UV divided by 16 and LIGHT, plus the
                    // normal passed together with pose.m_252943_(), and is then ended with
                    // m_5752_.
                    consumer.m_252986_(pose.m_252922_(), p[0] * SCALE, p[1] * SCALE, p[2] * SCALE)
                            .m_85950_(red, green, blue, alpha)
                            .m_7421_(uv[0] / 16.0f, uv[1] / 16.0f)
                            .m_86008_(packedOverlay)
                            .m_85969_(LIGHT)
                            .m_252939_(pose.m_252943_(), ax, ay, az)
                            .m_5752_();
                }
            }
        }
    }
}
