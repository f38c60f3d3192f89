/*
 * Draws the onlooker with an OnlookerModel baked from the OnlookerModelLayers.ONLOOKER layer and
 * one fixed texture. On every call it scales the model to the height read from StalkerConfig, so
 * config changes take effect at once.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.alvobex.watcherhorror.StalkerConfig;
import com.alvobex.watcherhorror.entity.OnlookerEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the onlooker as a flat textured plane scaled to the configured height.
 */
public class OnlookerRenderer extends MobRenderer<OnlookerEntity, OnlookerModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("donotlookatthem", "textures/entity/onlooker.png");

    public OnlookerRenderer(EntityRendererProvider.Context context) {
        // 0.6f is the shadow radius handed to MobRenderer.
        super(context, new OnlookerModel(context.m_174023_(OnlookerModelLayers.ONLOOKER)), 0.6f);
    }

    @Override
    public ResourceLocation m_5478_(OnlookerEntity entity) {
        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(OnlookerEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // All three flags are ignored, and the type is always built from the texture that m_5478_
        // returns.
        return RenderType.m_110452_(m_5478_(entity));
    }

    @Override
    protected void m_7546_(OnlookerEntity entity, PoseStack poseStack, float partialTickTime) {
        // This must equal OnlookerModel's 612-unit height in blocks: 612 / 16 = 38.25.
        float modelHeightInBlocks = 38.25f;
        float renderHeight = StalkerConfig.ONLOOKER_RENDER_HEIGHT_BLOCKS.get().floatValue();
        // A configured 19.125 gives 19.125 / 38.25 = 0.5. Because one factor is applied on all
        // three axes, the plane keeps its proportions.
        float scale = renderHeight / modelHeightInBlocks;
        poseStack.m_85841_(scale, scale, scale);
    }
}
