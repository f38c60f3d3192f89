/*
 * Draws the ForceLook entity with ForceLookModel baked from ForceLookModelLayers.FORCELOOK, one
 * fixed texture and a 0.6 shadow radius. The render type ignores its flags. The scale is
 * recomputed from the configured height on every call, so config changes apply while the game
 * runs.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.alvobex.watcherhorror.StalkerConfig;
import com.alvobex.watcherhorror.entity.ForceLookEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ForceLookRenderer extends MobRenderer<ForceLookEntity, ForceLookModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "donotlookatthem",
            "textures/entity/forcelook.png"
    );

    public ForceLookRenderer(EntityRendererProvider.Context context) {
        super(context, new ForceLookModel(context.m_174023_(ForceLookModelLayers.FORCELOOK)), 0.6F);
    }

    @Override
    public ResourceLocation m_5478_(ForceLookEntity entity) {
        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(ForceLookEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        return RenderType.m_110452_(this.m_5478_(entity));
    }

    @Override
    protected void m_7546_(ForceLookEntity entity, PoseStack poseStack, float partialTickTime) {
        // The model's height, 675 units at 16 units per block.
        float modelHeightInBlocks = 675.0F / 16.0F; // 42.1875
        float renderHeight = StalkerConfig.FORCELOOK_RENDER_HEIGHT_BLOCKS.get().floatValue();
        // Fits the model's full height to the configured blocks: a setting of 20 gives 20 /
        // 42.1875 ≈ 0.474.
        float scale = renderHeight / modelHeightInBlocks; // dynamic, configurable
        poseStack.m_85841_(scale, scale, scale);
    }
}
