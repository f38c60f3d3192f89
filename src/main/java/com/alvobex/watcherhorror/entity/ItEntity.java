package com.alvobex.watcherhorror.entity;

import com.alvobex.watcherhorror.StalkerConfig;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * "It" — a motionless figure that stands in front of a player and always faces
 * them. If the player keeps looking at It (within a view cone, with line of
 * sight) for long enough, an ambush is triggered at Its position; looking away
 * resets the stare timer. Otherwise It vanishes quietly once its lifetime runs
 * out. It never moves and cannot be hurt. In jumpscare mode it just vanishes
 * quietly after a short lifetime instead of ambushing.
 */
public class ItEntity extends Monster {

    private static final String TAG_TARGET_UUID = "TargetPlayerUUID";

    /**
     * Kept as a UUID and resolved again on every lookup. A null id makes the next server step
     * remove It through the early exit below.
     */
    @Nullable private UUID targetPlayerId;
    private int aliveTicks = 0;
    /**
     * Counts consecutive watched server steps only. Any step without a stare sets it back to 0.
     */
    private int watchedTicks = 0;
    /**
     * Not written to the tag, so an It loaded from disk always takes the timed-ambush path.
     */
    private boolean jumpscareMode = false;

    public ItEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_21364_ = 0;
        this.m_21530_();
        this.m_20242_(true);
    }

    /** Called right after spawning to make this It a quiet vanish instead of a timed ambush. */
    public void setJumpscareMode(boolean jumpscareMode) {
        this.jumpscareMode = jumpscareMode;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    @Override
    protected void m_8099_() {
        // No AI whatsoever — It exists as a motionless witness, nothing more.
    }

    public void setTargetPlayer(@Nullable Player player) {
        this.targetPlayerId = (player == null) ? null : player.m_20148_();
    }

    @Nullable
    public Player getTargetPlayer() {
        // Resolves the player only where f_46443_ is false. Elsewhere this returns null, which is
        // why the tick below guards on the same flag.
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

    // No jitter, no smoothing — snap exactly onto the target every tick.
    private void faceExactlyAt(Player target) {
        Vec3 toPlayer = target.m_20299_(1.0F).m_82546_(this.m_20182_());
        double horizontalDist = Math.sqrt(toPlayer.f_82479_ * toPlayer.f_82479_ + toPlayer.f_82481_ * toPlayer.f_82481_);

        float yaw = (float) (Mth.m_14136_(toPlayer.f_82481_, toPlayer.f_82479_) * (180F / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(toPlayer.f_82480_, horizontalDist) * (180F / Math.PI));

        // Every current and previous yaw field gets the same value, so there is nothing to
        // interpolate between. The turn shows at once with no sweep.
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
        // Covers a target that left, died or went to another level. In all three cases It ends at
        // once and never counts a tick.
        if (target == null || !target.m_6084_() || target.m_9236_() != m_9236_()) {
            m_146870_();
            return;
        }

        aliveTicks++;
        // Velocity is cleared every step because It must never drift.
        m_20256_(Vec3.f_82478_);

        if (jumpscareMode) {
            // Jumpscare It never ambushes — it just holds quietly for a moment and
            // vanishes on its own, no matter what the player is doing.
            int jumpscareLifetime = (int) (StalkerConfig.JUMPSCARE_LIFETIME_SECONDS.get() * 20);
            // Seconds become ticks by truncation, e.g. 1.5 s gives 30 ticks. The max(1, …) makes a
            // 0 or tiny setting such as 0.04 s (cast to 0) still end on the first counted step.
            if (aliveTicks >= Math.max(1, jumpscareLifetime)) {
                vanishQuietly();
            }
            return;
        }

        int lifetimeTicks = (int) (StalkerConfig.IT_LIFETIME_SECONDS.get() * 20);
        // Rounds up to whole seconds. With 10 s (200 ticks), aliveTicks 1 shows 10s and aliveTicks
        // 181–200 show 1s. Past the lifetime the value would go negative, so it is clamped to 0.
        int remainingSeconds = Math.max(0, (lifetimeTicks - aliveTicks) / 20 + 1);
        target.m_5661_(Component.m_237113_("DO NOT LOOK AT IT (" + remainingSeconds + "s)"), true);

        boolean watched = isBeingWatchedBy(target);
        if (watched) {
            // Short darkness pulse, refreshed every tick while the player looks at It.
            target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 10, 0, false, false, false));
        }

        if (watched) {
            watchedTicks++;
            // A setting of 0 or less fires on the first watched step.
            int triggerTicks = (int) (StalkerConfig.IT_STARE_TRIGGER_SECONDS.get() * 20);
            if (watchedTicks >= triggerTicks) {
                triggerAmbush(target);
                // Returning here means an ambush wins over a vanish that falls due on the same
                // step.
                return;
            }
        } else {
            // Looking away resets the stare timer.
            watchedTicks = 0;
        }

        if (aliveTicks >= lifetimeTicks) {
            vanishQuietly();
        }
    }

    private boolean isBeingWatchedBy(Player player) {
        Vec3 eyePos = player.m_20299_(1.0F);
        Vec3 targetPos = this.m_20191_().m_82399_();

        Vec3 toEntity = targetPos.m_82546_(eyePos);
        double distance = toEntity.m_82553_();
        // An eye inside It's centre counts as watching. This also avoids dividing by zero when
        // normalising.
        if (distance < 0.0001D) return true;
        toEntity = toEntity.m_82490_(1.0D / distance);

        Vec3 lookVec = player.m_20252_(1.0F);
        // Rounding can push the dot product just past ±1, and acos would then give NaN.
        double dot = Mth.m_14008_(lookVec.m_82526_(toEntity), -1.0D, 1.0D);
        // The angle is measured from the look direction, so the config is a half-angle. For
        // example, dot 0.866 gives about 30°.
        double angleDegrees = Math.toDegrees(Math.acos(dot));

        if (angleDegrees > StalkerConfig.IT_WATCH_CONE_DEGREES.get()) return false;

        ClipContext ctx = new ClipContext(eyePos, targetPos, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player);
        HitResult hit = m_9236_().m_45547_(ctx);
        // Only an unobstructed ray counts. Block colliders stop it and fluids never do.
        return hit.m_6662_() == HitResult.Type.MISS;
    }

    private void triggerAmbush(Player target) {
        // For any other player type It is simply removed without an ambush.
        if (target instanceof ServerPlayer serverPlayer) {
            StalkerManager.ambushAt(serverPlayer, this.m_20185_(), this.m_20186_(), this.m_20189_());
        }
        m_146870_();
    }

    private void vanishQuietly() {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(),
                    this.m_20186_() + this.m_20206_() / 2.0,
                    this.m_20189_(),
                    20, 0.3, 0.5, 0.3, 0.02);
        }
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
        if (targetPlayerId != null) tag.m_128362_(TAG_TARGET_UUID, targetPlayerId);
        // Only target and age persist. After a reload the stare count starts again at 0.
        tag.m_128405_("AliveTicks", aliveTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_(TAG_TARGET_UUID)) targetPlayerId = tag.m_128342_(TAG_TARGET_UUID);
        // A tag without AliveTicks reads as 0, so It gets a fresh lifetime.
        aliveTicks = tag.m_128451_("AliveTicks");
    }
}
