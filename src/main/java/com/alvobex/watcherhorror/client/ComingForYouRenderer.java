/*
 * Draws the ComingForYou entity with the shared StalkerModel baked from
 * StalkerModelLayers.STALKER, the stalker texture and a 0.6 shadow radius given to the parent. The
 * render type stays fixed to that texture whatever flags are passed. The uniform scale is
 * recomputed from config on every scale call, so size changes apply while the game runs.
 */
package com.alvobex.watcherhorror.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.alvobex.watcherhorror.StalkerConfig;
import com.alvobex.watcherhorror.entity.ComingForYouEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ComingForYouRenderer extends MobRenderer<ComingForYouEntity, StalkerModel<ComingForYouEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(
        "donotlookatthem",
        "textures/entity/stalker.png"
    );

    public ComingForYouRenderer(EntityRendererProvider.Context context) {
        super(context, new StalkerModel<>(context.m_174023_(StalkerModelLayers.STALKER)), 0.6F);
    }

    @Override
    public ResourceLocation m_5478_(ComingForYouEntity entity) {
        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(ComingForYouEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // Uses TEXTURE directly rather than calling m_5478_, which returns the same location.
        return RenderType.m_110452_(TEXTURE);
    }

    @Override
    protected void m_7546_(ComingForYouEntity entity, PoseStack poseStack, float partialTickTime) {
        // The model is treated as 32 units tall, so a configured size of 16 blocks gives scale 0.5
        // and a size of 0 gives 0.
        float scale = StalkerConfig.STALKER_RENDER_SIZE_BLOCKS.get().floatValue() / 32.0F;
        poseStack.m_85841_(scale, scale, scale);
    }
}
