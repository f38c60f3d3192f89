/*
 * Defines the stalker as a flat plane with no depth that carries the whole square texture. It
 * draws by passing every argument straight to the root part. createBodyLayer builds the mesh, and
 * the part baked from that mesh returns through the constructor. The generic entity type lets
 * StalkerRenderer bind the model as StalkerModel<StalkerEntity>. The 512-unit height is 512 / 16 =
 * 32 blocks, the constant StalkerRenderer divides by.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alvobex.watcherhorror.entity.StalkerEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Flat plane for a 512x512 texture.
 * 512 voxels tall -> 32.0 blocks at scale 1.0.
 */
public class StalkerModel<T extends StalkerEntity> extends EntityModel<T> {

    public static final int TEXTURE_SIZE = 512;

    private final ModelPart root;
    private final ModelPart body;

    public StalkerModel(ModelPart root) {
        this.root = root;
        // This name must match the child added in createBodyLayer.
        this.body = root.m_171324_("body");
    }

    /**
     * Creates the model layer definition.
     * 512x512 texture -> 512x512 voxels -> 32.0 blocks at scale 1.0.
     * Centered horizontally on the origin.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition part = mesh.m_171576_();

        // With zero depth the box becomes a single face. Running y from -512 to 0 places the whole
        // 32-block height on one side of the origin.
        part.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-256f, -512f, 0f, 512f, 512f, 0f),
                PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                        int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
