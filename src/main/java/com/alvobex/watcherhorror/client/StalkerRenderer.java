/*
 * Draws the stalker with a StalkerModel baked from the StalkerModelLayers.STALKER layer and one
 * fixed texture. On every call it scales the model to the size read from StalkerConfig, so config
 * changes take effect at once.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.alvobex.watcherhorror.StalkerConfig;
import com.alvobex.watcherhorror.entity.StalkerEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the stalker as a flat textured plane scaled to the configured size.
 */
public class StalkerRenderer extends MobRenderer<StalkerEntity, StalkerModel<StalkerEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("donotlookatthem", "textures/entity/stalker.png");

    public StalkerRenderer(EntityRendererProvider.Context context) {
        // 0.6f is the shadow radius handed to MobRenderer.
        super(context, new StalkerModel<>(context.m_174023_(StalkerModelLayers.STALKER)), 0.6f);
    }

    @Override
    public ResourceLocation m_5478_(StalkerEntity entity) {
        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(StalkerEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // All three flags are ignored, and the type is always built from the texture that m_5478_
        // returns.
        return RenderType.m_110452_(m_5478_(entity));
    }

    @Override
    protected void m_7546_(StalkerEntity entity, PoseStack poseStack, float partialTickTime) {
        // This must equal StalkerModel's height: 512 / 16 = 32 blocks.
        float modelSizeInBlocks = 32.0f;
        float renderSize = StalkerConfig.STALKER_RENDER_SIZE_BLOCKS.get().floatValue();
        // A configured 16 gives 0.5 and a configured 64 gives 2.0. Because the plane is square and
        // one factor goes to every axis, the configured size is both its height and its width.
        float scale = renderSize / modelSizeInBlocks;
        poseStack.m_85841_(scale, scale, scale);
    }
}
