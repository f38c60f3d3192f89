// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.entity.Entity;

/** A model drawn for an entity: posed by m_6973_, then drawn by m_7695_. */
public abstract class EntityModel<T extends Entity> {
    protected EntityModel() {
    }

    /** setupAnim: poses the model for the entity. */
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                                 float ageInTicks, float netHeadYaw, float headPitch);

    /** renderToBuffer: emits the model's vertices. */
    public abstract void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight,
                                 int packedOverlay, float red, float green, float blue, float alpha);
}
