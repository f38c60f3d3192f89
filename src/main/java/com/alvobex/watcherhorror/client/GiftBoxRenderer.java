/*
 * Draws a GiftBoxEntity by writing GiftBoxModel's triangles into a buffer for the gift box
 * texture, lifted so the box sits on the entity's position, and then lets the parent renderer run.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alvobex.watcherhorror.entity.GiftBoxEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class GiftBoxRenderer extends EntityRenderer<GiftBoxEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("donotlookatthem", "textures/entity/gift_box.png");
    private final GiftBoxModel model = new GiftBoxModel();

    public GiftBoxRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.35F;
    }

    @Override
    public void m_7392_(GiftBoxEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // The body spans y -12 to 0 units, which is -0.75 to 0 blocks after SCALE, so lifting by
        // 0.75 puts its bottom at the entity's position.
        poseStack.m_85837_(0.0D, 0.75D, 0.0D);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // Popping before the super call keeps the lift out of the parent's drawing and out of the
        // caller's stack.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GiftBoxEntity entity) {
        return TEXTURE;
    }
}
