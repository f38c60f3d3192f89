/*
 * Keeps a still mob tied to one player by UUID. On the server, m_8119_ re-aims it at that player's
 * eyes every tick. The separate m_8024_ step counts aliveTicks, clears velocity, and calls vanish
 * once the player is close enough or the lifetime is used up. The UUID and tick count are saved to
 * and loaded from NBT, so a reload keeps both the target and the elapsed lifetime.
 */
package com.alvobex.watcherhorror.entity;

import com.alvobex.watcherhorror.StalkerConfig;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A motionless figure that always faces its target player and vanishes once
 * the player comes within the configured vanish distance or its maximum
 * lifetime runs out.
 */
public class OnlookerEntity extends Monster {

    /**
     * Save and load both use this key; a target saved under an old key loads as null, and the next
     * m_8024_ step then removes the entity.
     */
    private static final String TAG_TARGET_UUID = "TargetPlayerUUID";

    /**
     * Stays null until setTargetPlayer is called, and a null id makes getTargetPlayer return null.
     */
    @Nullable private UUID targetPlayerId;
    private int aliveTicks = 0; // counts server ticks since spawn

    public OnlookerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_21364_ = 0;
        this.m_21530_();
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 256.0D);
    }

    @Override
    protected void m_8099_() {
        // No AI whatsoever.
    }

    public void setTargetPlayer(@Nullable Player player) {
        this.targetPlayerId = (player == null) ? null : player.m_20148_();
    }

    @Nullable
    public Player getTargetPlayer() {
        // On the client, where f_46443_ is set, this always returns null, so targeting and
        // lifetime logic run only on the server.
        if (targetPlayerId == null || m_9236_().f_46443_) return null;
        return m_9236_().m_46003_(targetPlayerId);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!m_9236_().f_46443_) {
            Player target = getTargetPlayer();
            if (target != null && target.m_6084_()) {
                faceExactlyAt(target);
            }
        }
    }

    // No jitter, no smoothing — snap exactly onto the target every tick so the
    // creature always shows its intended facing immediately.
    private void faceExactlyAt(Player target) {
        // horizontalDist is the length of the x/z part of the offset; an offset of (3, y, 4) gives
        // 5. Pitch is derived from y against that length and negated.
        Vec3 toPlayer = target.m_20299_(1.0F).m_82546_(this.m_20182_());
        double horizontalDist = Math.sqrt(toPlayer.f_82479_ * toPlayer.f_82479_ + toPlayer.f_82481_ * toPlayer.f_82481_);

        float yaw = (float) (Mth.m_14136_(toPlayer.f_82481_, toPlayer.f_82479_) * (180F / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(toPlayer.f_82480_, horizontalDist) * (180F / Math.PI));

        // The same yaw goes into every rotation field listed and pitch into both pitch fields, so
        // no field is left on an older value.
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
        this.f_20884_ = yaw;
        this.f_20886_ = yaw;
        this.f_19859_ = yaw;
        this.m_146926_(pitch);
        this.f_19860_ = pitch;
    }

    @Override
    public void m_8024_() {
        super.m_8024_();

        Player target = getTargetPlayer();
        // Any of the three failures removes the entity straight away, without the particles and
        // sound that vanish produces.
        if (target == null || !target.m_6084_() || target.m_9236_() != m_9236_()) {
            m_146870_();
            return;
        }

        // The counter only advances on steps where a valid target exists in the same level.
        aliveTicks++;
        double distance = this.m_20270_(target);

        // Zero out any leftover momentum.
        m_20256_(Vec3.f_82478_);

        double vanishDistance = StalkerConfig.ONLOOKER_VANISH_DISTANCE.get();
        // Seconds become ticks at 20 per second and the cast truncates: 30.0 gives 600, and 2.52
        // gives 50. A setting of 0 ends the lifetime on the first counted step, because aliveTicks
        // is already 1 by then.
        int maxLifetimeTicks = (int) (StalkerConfig.ONLOOKER_MAX_LIFETIME_SECONDS.get() * 20);
        // Either condition is enough: with a vanish distance of 8, a player at 7.9 triggers vanish
        // on that step, whatever the age.
        if (distance <= vanishDistance || aliveTicks >= maxLifetimeTicks) {
            vanish();
        }
    }

    private void vanish() {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(),
                    this.m_20186_() + this.m_20206_() / 2.0,
                    this.m_20189_(),
                    30, 0.3, 0.6, 0.3, 0.02);
        }
        m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 0.6F);
        // Removal comes last because the particle and sound calls above read this entity's
        // position.
        m_146870_();
    }

    @Override
    public boolean m_6094_() { return false; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The UUID is written only when set, and load checks for the key first, so an untargeted
        // entity reloads with a null target.
        if (targetPlayerId != null) tag.m_128362_(TAG_TARGET_UUID, targetPlayerId);
        tag.m_128405_("AliveTicks", aliveTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_(TAG_TARGET_UUID)) targetPlayerId = tag.m_128342_(TAG_TARGET_UUID);
        aliveTicks = tag.m_128451_("AliveTicks");
    }
}
