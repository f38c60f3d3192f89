// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity. */
public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    protected float f_114477_;
    /** The uniform scale the last m_7392_ gave the model: 1 unless a living renderer's m_7546_ scaled it. */
    float appliedScale = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** getBlockLightLevel: the world's block light at pos; the stand-in world has no light sources, so 0. */
    protected int m_6086_(T entity, BlockPos pos) {
        return 0;
    }

    /** render: the base draws nothing of its own (the stand-in shows no name tags). */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
    }
}
