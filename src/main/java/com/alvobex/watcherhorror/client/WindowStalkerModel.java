/*
 * Defines the window stalker as a flat plane with no depth that carries the whole 472x808 texture.
 * It draws by passing every argument unchanged to the root part. createBodyLayer builds the mesh,
 * and the baked part comes back in through the constructor. The 808-unit height is 808 / 16 = 50.5
 * blocks, the constant WindowStalkerRenderer divides by, so the two must change together.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alvobex.watcherhorror.entity.WindowStalkerEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Window Stalker model. Flat plane for a 472x808 texture.
 * Physical dimensions: 29.5 x 50.5 Minecraft blocks at scale 1.0.
 */
public class WindowStalkerModel extends EntityModel<WindowStalkerEntity> {

    public static final int TEXTURE_WIDTH  = 472;
    /**
     * These two values are passed as the layer's texture size and equal the face size, so each
     * model unit maps to one pixel.
     */
    public static final int TEXTURE_HEIGHT = 808;

    private final ModelPart root;

    public WindowStalkerModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();

        // Offset 0,0 with zero depth lays the full texture on the single face.
        part.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-236f, -808f, 0f, 472f, 808f, 0f),
                PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    public void m_6973_(WindowStalkerEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                        int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
