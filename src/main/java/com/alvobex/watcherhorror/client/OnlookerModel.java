/*
 * Defines the onlooker as a flat plane with no depth that carries the whole onlooker texture. It
 * draws by passing every argument unchanged to the root part. createBodyLayer builds the mesh, and
 * the part baked from that mesh comes back in through the constructor. The plane is 612 units
 * tall, which is 612 / 16 = 38.25 blocks, the constant that OnlookerRenderer divides by. A change
 * to the box height therefore needs that constant changed as well.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alvobex.watcherhorror.entity.OnlookerEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Flat plane for a 640x612 texture.
 * 612 voxels tall -> 38.25 blocks at scale 1.0.
 */
public class OnlookerModel extends EntityModel<OnlookerEntity> {

    public static final int TEXTURE_WIDTH = 640;
    /**
     * These two values are passed as the layer's texture size and equal the face size, so each
     * model unit maps to one texture pixel.
     */
    public static final int TEXTURE_HEIGHT = 612;

    private final ModelPart root;

    public OnlookerModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();

        // The box runs from x -320 to 320 and y -612 to 0 and has zero depth, so it is one plane
        // 640 / 16 = 40 blocks wide.
        part.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-320f, -612f, 0f, 640f, 612f, 0f),
                PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    public void m_6973_(OnlookerEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                        int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
