/*
 * Defines a single flat panel model for ItEntity: one zero-depth box 1052 units wide and 592 tall,
 * centred on x and spanning y -592 to 0. The layer's texture size equals the panel size. Rendering
 * draws the baked root part directly, with no animation.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alvobex.watcherhorror.entity.ItEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class ItModel extends EntityModel<ItEntity> {
    public static final int TEXTURE_WIDTH = 1052;
    public static final int TEXTURE_HEIGHT = 592;

    private final ModelPart root;

    public ItModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // With depth 0, the box's front face takes texture area 0,0 to 1052,592 in the standard
        // box UV layout. This matches TEXTURE_WIDTH and TEXTURE_HEIGHT, so that face shows the
        // whole image.
        root.m_171599_(
                "body",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-1052.0F / 2.0F, -592.0F, 0.0F, 1052.0F, 592.0F, 0.0F),
                PartPose.f_171404_
        );
        return LayerDefinition.m_171565_(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    public void m_6973_(ItEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
