package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alvobex.watcherhorror.entity.BedStalkerEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Bed Stalker model. Flat plane for a 300x447 texture.
 * Physical dimensions: 18.75 x 27.9375 Minecraft blocks at scale 1.0.
 */
public class BedStalkerModel extends EntityModel<BedStalkerEntity> {

    public static final int TEXTURE_WIDTH  = 300;
    public static final int TEXTURE_HEIGHT = 447;

    private final ModelPart root;

    public BedStalkerModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();

        // This is a zero-depth box centred on x (-150 to 150) and 447 units tall. With no depth,
        // the front face's UVs start at 0,0 and span the full 300x447 texture.
        part.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-150f, -447f, 0f, 300f, 447f, 0f),
                PartPose.f_171404_);

        // Both texture dimensions must equal the box face size for the image to map one-to-one.
        return LayerDefinition.m_171565_(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    /**
     * The body is empty because the plane has no animation and keeps one pose.
     */
    @Override
    public void m_6973_(BedStalkerEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                        int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
