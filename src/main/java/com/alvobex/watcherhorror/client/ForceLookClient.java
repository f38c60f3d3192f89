/*
 * At the end of each client tick, turns the local player's view toward the nearest ForceLookEntity
 * near them whose target id matches the player. It computes yaw and pitch from the eye to an aim
 * point on that entity and writes them into the player's rotation fields, doing nothing when no
 * such entity is found.
 */
package com.alvobex.watcherhorror.client;

import com.alvobex.watcherhorror.entity.ForceLookEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "donotlookatthem", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForceLookClient {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91074_.m_21224_() || mc.f_91074_.m_5833_()) return;

        Player player = mc.f_91074_;
        List<ForceLookEntity> entities = mc.f_91073_.m_6443_(
                ForceLookEntity.class,
                player.m_20191_().m_82400_(128.0D),
                e -> e.m_6084_() && player.m_20148_().equals(e.getTargetPlayerId())
        );
        if (entities.isEmpty()) return;

        // Linear scan for the smallest m_20280_ value; on ties the earlier list entry is kept.
        ForceLookEntity target = entities.get(0);
        double best = target.m_20280_(player);
        for (int i = 1; i < entities.size(); i++) {
            double d = entities.get(i).m_20280_(player);
            if (d < best) { best = d; target = entities.get(i); }
        }

        Vec3 eye = player.m_20299_(1.0F);
        // In jumpscare mode aims at the entity's m_20182_ position, otherwise at m_82399_ of its
        // bounding box.
        Vec3 point = target.isJumpscareMode() ? target.m_20182_() : target.m_20191_().m_82399_();
        Vec3 dir = point.m_82546_(eye);
        double h = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        // A zero-length direction has no angle, so the view is left unchanged.
        if (dir.m_82556_() < 1.0E-8D) return;
        // Yaw 0 faces +Z: a point straight along +Z gives atan2(1, 0) = 90°, minus 90 = 0.
        float yaw = (float)(Mth.m_14136_(dir.f_82481_, dir.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        float pitch = (float)(-(Mth.m_14136_(dir.f_82480_, h) * (180.0D / Math.PI)));

        player.m_146922_(yaw);
        player.m_146926_(Mth.m_14036_(pitch, -90.0F, 90.0F));
        player.f_19859_ = yaw;
        player.f_19860_ = player.m_146909_();
        player.f_20885_ = yaw;
        player.f_20886_ = yaw;
    }
}
