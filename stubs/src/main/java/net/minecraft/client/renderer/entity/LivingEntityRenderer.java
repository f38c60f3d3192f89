// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Vector3f;

/** Draws a living entity with its model, turned to its body yaw and scaled by m_7546_. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    private final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.f_114477_ = shadowRadius;
    }

    /** getRenderType: by default the texture drawn cut out, both sides. */
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        return RenderType.m_110452_(m_5478_(entity));
    }

    /** scale: by default the model keeps its size. */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float bodyYaw = entity.f_20884_ + wrap(entity.f_20883_ - entity.f_20884_) * partialTick;
        float turn = (float) Math.toRadians(180.0F - bodyYaw);
        poseStack.m_85850_().m_252922_().rotateY(turn);
        poseStack.m_85850_().m_252943_().rotateY(turn);
        // Models are built y-down and facing -z: flip them upright, then size them.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        appliedScale = poseStack.m_85850_().m_252922_().getScale(new Vector3f()).y;
        // Model y 24 (1.5 blocks, scaled) is the feet.
        poseStack.m_85837_(0.0D, -1.501D, 0.0D);
        // The stand-in has no walk cycle or age counter, so those arguments are 0.
        model.m_6973_(entity, 0.0F, 0.0F, 0.0F, wrap(entity.f_20885_ - bodyYaw), entity.m_146909_());
        RenderType type = m_7225_(entity, true, false, false);
        if (type != null) {
            model.m_7695_(poseStack, buffer.m_6299_(type), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private static float wrap(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) {
            d -= 360.0F;
        } else if (d < -180.0F) {
            d += 360.0F;
        }
        return d;
    }
}
