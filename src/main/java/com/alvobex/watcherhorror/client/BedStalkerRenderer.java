/*
 * Draws the bed stalker with BedStalkerModel baked from BedStalkerModelLayers.BED_STALKER, one
 * fixed texture and a 0.5 shadow radius given to the parent. Its size comes from the configured
 * render height, which is read again on every scale call, so config changes apply without
 * rebuilding the renderer.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.alvobex.watcherhorror.StalkerConfig;
import com.alvobex.watcherhorror.entity.BedStalkerEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BedStalkerRenderer extends MobRenderer<BedStalkerEntity, BedStalkerModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "donotlookatthem",
            "textures/entity/bed_stalker.png"
    );

    public BedStalkerRenderer(EntityRendererProvider.Context context) {
        super(context, new BedStalkerModel(context.m_174023_(BedStalkerModelLayers.BED_STALKER)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(BedStalkerEntity entity) {
        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(BedStalkerEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // Ignores all three flags and builds the render type from the same texture every time.
        return RenderType.m_110452_(this.m_5478_(entity));
    }

    @Override
    protected void m_7546_(BedStalkerEntity entity, PoseStack poseStack, float partialTickTime) {
        // The model's height, 447 units at 16 units per block.
        float modelHeightInBlocks = 447.0F / 16.0F; // 27.9375

        float renderHeight = StalkerConfig.BED_STALKER_RENDER_HEIGHT_BLOCKS.get().floatValue();
        // Fits the model's full height to the configured blocks: a setting of 10 gives 10 /
        // 27.9375 ≈ 0.358, and a setting of 0 gives scale 0.
        float scale = renderHeight / modelHeightInBlocks;
        poseStack.m_85841_(scale, scale, scale);
    }
}
