package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alvobex.watcherhorror.entity.ForceLookEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * FORCELOOK model. Flat plane for a 400x675 texture.
 * Physical dimensions: 25 x 42.1875 Minecraft blocks at scale 1.0.
 */
public class ForceLookModel extends EntityModel<ForceLookEntity> {

    public static final int TEXTURE_WIDTH  = 400;
    public static final int TEXTURE_HEIGHT = 675;

    private final ModelPart root;

    public ForceLookModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();

        // This is a zero-depth box centred on x (-200 to 200) and 675 units tall. With no depth,
        // the front face's UVs start at 0,0 and span the full 400x675 texture.
        part.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-200f, -675f, 0f, 400f, 675f, 0f),
                PartPose.f_171404_);

        // Both texture dimensions must equal the box face size for the image to map one-to-one.
        return LayerDefinition.m_171565_(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    /**
     * The body is empty because the plane has no animation and keeps one pose.
     */
    @Override
    public void m_6973_(ForceLookEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                        int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
