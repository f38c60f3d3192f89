/*
 * Draws the window stalker with a WindowStalkerModel baked from the WINDOW_STALKER layer and one
 * fixed texture. It scales the model on every call to the height read from StalkerConfig. It also
 * returns one constant light value whatever the position, so its brightness does not follow its
 * surroundings.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.alvobex.watcherhorror.StalkerConfig;
import com.alvobex.watcherhorror.entity.WindowStalkerEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the window stalker as a flat textured plane scaled to the configured height.
 */
public class WindowStalkerRenderer extends MobRenderer<WindowStalkerEntity, WindowStalkerModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("donotlookatthem", "textures/entity/window_stalker.png");

    public WindowStalkerRenderer(EntityRendererProvider.Context context) {
        // 0.6f is the shadow radius handed to MobRenderer.
        super(context, new WindowStalkerModel(context.m_174023_(WindowStalkerModelLayers.WINDOW_STALKER)), 0.6f);
    }

    @Override
    public ResourceLocation m_5478_(WindowStalkerEntity entity) {
        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(WindowStalkerEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // All three flags are ignored, and the type is always built from the texture that m_5478_
        // returns.
        return RenderType.m_110452_(m_5478_(entity));
    }

    @Override
    protected int m_6086_(WindowStalkerEntity entity, BlockPos pos) {
        // Neither the entity nor pos is read, so the result is the same everywhere.
        return 15; // maximum block light
    }

    @Override
    protected void m_7546_(WindowStalkerEntity entity, PoseStack poseStack, float partialTickTime) {
        // 472x808px at scale 1.0 = 29.5 x 50.5 blocks.
        // A render height of 50.5 blocks gives scale 1.0.
        float modelHeightInBlocks = 50.5f;
        float renderHeight = StalkerConfig.WINDOW_STALKER_RENDER_HEIGHT_BLOCKS.get().floatValue();
        // A configured 25.25 gives 0.5, and the width then renders as 29.5 * 0.5 = 14.75 blocks.
        float scale = renderHeight / modelHeightInBlocks;
        poseStack.m_85841_(scale, scale, scale);
    }
}
