/*
 * Draws the It entity with an ItModel baked from the ItModelLayers.IT layer and one fixed texture,
 * and sizes it to a height read from StalkerConfig. The render type is built from that same
 * texture. The scale is worked out again on every call, so a changed config value takes effect
 * without rebuilding the renderer.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.alvobex.watcherhorror.StalkerConfig;
import com.alvobex.watcherhorror.entity.ItEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ItRenderer extends MobRenderer<ItEntity, ItModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("donotlookatthem", "textures/entity/it.png");

    public ItRenderer(EntityRendererProvider.Context context) {
        // 0.5f is the shadow radius handed to MobRenderer.
        super(context, new ItModel(context.m_174023_(ItModelLayers.IT)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(ItEntity entity) {
        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(ItEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // All three flags are ignored, and the type is always built from the texture that m_5478_
        // returns.
        return RenderType.m_110452_(m_5478_(entity));
    }

    @Override
    protected void m_7546_(ItEntity entity, PoseStack poseStack, float partialTickTime) {
        // This must match the ItModel height in blocks. A configured 18.5 gives scale 0.5.
        float modelHeightInBlocks = 37.0f;
        float renderHeight = StalkerConfig.IT_RENDER_HEIGHT_BLOCKS.get().floatValue();
        // Configured height divided by model height: a configured 74.0 gives 74 / 37 = 2.0. The
        // same factor goes to all three axes.
        float scale = renderHeight / modelHeightInBlocks;
        poseStack.m_85841_(scale, scale, scale);
    }
}
