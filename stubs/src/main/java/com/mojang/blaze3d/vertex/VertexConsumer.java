// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** Receives vertices one element at a time; m_5752_ ends each vertex. Every element call returns this. */
public interface VertexConsumer {
    /** vertex: the position (x, y, z) transformed by the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** color */
    VertexConsumer m_85950_(float red, float green, float blue, float alpha);

    /** uv: texture coordinates in 0..1. */
    VertexConsumer m_7421_(float u, float v);

    /** overlayCoords */
    VertexConsumer m_86008_(int overlay);

    /** uv2: packed light, block light * 16 in the low 16 bits, sky light * 16 in the high ones. */
    VertexConsumer m_85969_(int packedLight);

    /** normal: (x, y, z) transformed by the normal matrix. */
    VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z);

    /** endVertex */
    void m_5752_();
}
