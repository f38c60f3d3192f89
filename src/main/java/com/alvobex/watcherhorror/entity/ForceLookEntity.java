/*
 * A monster that follows one player, whose UUID is held in synced entity data, and it has no AI
 * goals. Each tick it turns to stare at that player's eyes, and in m_8024_ it glides straight
 * toward the player by a configured distance per step. Within the configured trigger distance it
 * screams to the target and switches to a jumpscare phase: it pins itself just in front of the
 * player's face for the configured seconds, then bursts into particles and removes itself. It also
 * removes itself when the target is missing, not alive or in another level, and its target,
 * counters and mode are saved to and restored from tags.
 */
package com.alvobex.watcherhorror.entity;

import com.alvobex.watcherhorror.StalkerConfig;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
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

public class ForceLookEntity extends Monster {
    private static final String TAG_TARGET_UUID = "TargetPlayerUUID";
    /**
     * Optional UUID of the followed player, kept in synched data so both sides see the same id; an
     * empty Optional means no target.
     */
    private static final EntityDataAccessor<Optional<UUID>> DATA_TARGET_UUID =
            SynchedEntityData.m_135353_(ForceLookEntity.class, EntityDataSerializers.f_135041_);

    /**
     * Counts m_8024_ steps taken while the target is valid, and is saved and restored with the
     * entity.
     */
    private int aliveTicks = 0;
    private boolean jumpscareMode = false;
    /**
     * Steps spent in the jumpscare phase, reset to 0 on entering it and compared against the
     * configured duration in ticks.
     */
    private int jumpscareTicks = 0;

    public ForceLookEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.f_21364_ = 0;
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    /**
     * Starts from the standard monster attribute set and overrides three values, giving the
     * builder used when this entity type's attributes are registered.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 128.0D);
    }


    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the target slot as an empty Optional, so a fresh entity has no target until
        // setTargetPlayer runs.
        this.f_19804_.m_135372_(DATA_TARGET_UUID, Optional.empty());
    }

    public void setTargetPlayer(@Nullable Player player) {
        // Null clears the target; otherwise only the player's UUID is stored, and getTargetPlayer
        // resolves it again on every call.
        this.f_19804_.m_135381_(DATA_TARGET_UUID, player == null ? Optional.empty() : Optional.of(player.m_20148_()));
    }

    @Nullable
    public Player getTargetPlayer() {
        Optional<UUID> id = this.f_19804_.m_135370_(DATA_TARGET_UUID);
        // Returns null both when no UUID is stored and when the level's f_46443_ flag is set, so
        // on that side callers get no player even though the id is synced; getTargetPlayerId gives
        // the raw id there.
        if (id.isEmpty() || this.m_9236_().f_46443_) return null;
        return this.m_9236_().m_46003_(id.get());
    }

    @Nullable
    public UUID getTargetPlayerId() {
        // Reads the synced UUID without any level lookup and gives null when it is unset; saving
        // uses this.
        return this.f_19804_.m_135370_(DATA_TARGET_UUID).orElse(null);
    }

    public boolean isJumpscareMode() { return jumpscareMode; }


    @Override
    protected void m_8099_() {
        // No goals. Pure exact-gaze teleport-lock.
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Re-aims only while the level's f_46443_ flag is clear and the target is alive; removal
        // for a bad target happens in m_8024_, not here.
        if (!this.m_9236_().f_46443_) {
            Player target = getTargetPlayer();
            if (target != null && target.m_6084_()) {
                faceExactlyAt(target);
            }
        }
    }

    /**
     * Yaw comes from atan2 of the horizontal offset minus 90 degrees, so a target 5 blocks along
     * +z gives atan2(5, 0) = 90, hence yaw 0, and one along +x gives yaw -90. Pitch is negated, so
     * a target 3 up and 4 across gives -36.87.
     */
    private void faceExactlyAt(Player target) {
        Vec3 eye = target.m_20299_(1.0F);
        Vec3 self = this.m_20182_();
        Vec3 toTarget = eye.m_82546_(self);
        double flat = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);
        float yaw = (float) (Mth.m_14136_(toTarget.f_82481_, toTarget.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(toTarget.f_82480_, flat) * (180.0D / Math.PI));

        // The same yaw goes into the setter and five more rotation fields, and pitch into its
        // setter and one more field, so every stored angle agrees with the new aim.
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20884_ = yaw;
        this.f_20885_ = yaw;
        this.f_20886_ = yaw;
        this.f_19859_ = yaw;
        this.m_146926_(pitch);
        this.f_19860_ = pitch;
    }

    @Override
    public void m_8024_() {
        super.m_8024_();

        Player target = getTargetPlayer();
        // The target counts as gone when it cannot be resolved, is not alive, or sits in a
        // different level object.
        if (target == null || !target.m_6084_() || target.m_9236_() != this.m_9236_()) {
            this.m_146870_();
            return;
        }

        aliveTicks++;

        if (jumpscareMode) {
            jumpscareTicks++;
            Vec3 eye = target.m_20299_(1.0F);
            Vec3 look = target.m_20252_(1.0F);
            // Sits 0.45 blocks along the target's view vector from its eye, so it stays in front
            // of the face however the player turns.
            this.m_6034_(eye.f_82479_ + look.f_82479_ * 0.45D, eye.f_82480_ + look.f_82480_ * 0.45D, eye.f_82481_ + look.f_82481_ * 0.45D);
            faceExactlyAt(target);

            // Seconds become ticks at 20 per second, truncated and at least 1: 1.5 seconds gives
            // 30, and 0.01 seconds gives 1.
            int ticks = Math.max(1, (int) (StalkerConfig.FORCELOOK_JUMPSCARE_SECONDS.get() * 20.0D));
            if (jumpscareTicks >= ticks) {
                // A burst of 25 particles at its position marks its removal at the end of the
                // jumpscare.
                if (this.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123762_,
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            25, 0.25D, 0.4D, 0.25D, 0.02D);
                }
                this.m_146870_();
            }
            // While in jumpscare mode the trigger check and the approach below are skipped.
            return;
        }

        double trigger = StalkerConfig.FORCELOOK_JUMPSCARE_DISTANCE.get();
        double distToTarget = this.m_20270_(target);
        // The test is inclusive, so exactly at the trigger distance the jumpscare starts; this
        // step plays the scream to the target and does not move.
        if (distToTarget <= trigger) {
            jumpscareMode = true;
            jumpscareTicks = 0;
            target.m_6330_(ModSounds.STALKER_SCREAM.get(), SoundSource.MASTER, 3.0F, 0.75F);
            return;
        }

        // Creep straight toward the player.
        Vec3 movement = target.m_20182_().m_82546_(this.m_20182_());
        // Skips the move when it already sits on the target's position, so a zero vector is never
        // normalized; otherwise it steps the configured distance along the unit direction,
        // vertical part included.
        if (movement.m_82556_() > 0.000001D) {
            movement = movement.m_82541_();
            double speed = StalkerConfig.FORCELOOK_SPEED_PER_TICK.get();
            this.m_6034_(this.m_20185_() + movement.f_82479_ * speed,
                    this.m_20186_() + movement.f_82480_ * speed,
                    this.m_20189_() + movement.f_82481_ * speed);
        }
    }

    // Cannot be pushed, hurt or despawned by distance.
    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_6469_(DamageSource source, float amount) { return false; }
    @Override public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        UUID id = getTargetPlayerId();
        // The target id is written only when set, while the counters and mode flag are always
        // written.
        if (id != null) tag.m_128362_(TAG_TARGET_UUID, id);
        tag.m_128405_("AliveTicks", aliveTicks);
        tag.m_128379_("JumpscareMode", jumpscareMode);
        tag.m_128405_("JumpscareTicks", jumpscareTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without a target key the slot stays empty, so the next m_8024_ finds no target and
        // removes the entity.
        if (tag.m_128403_(TAG_TARGET_UUID)) {
            this.f_19804_.m_135381_(DATA_TARGET_UUID, Optional.of(tag.m_128342_(TAG_TARGET_UUID)));
        }
        // Missing keys read back as 0 for the counters and false for the mode, the tag getters'
        // defaults.
        aliveTicks = tag.m_128451_("AliveTicks");
        jumpscareMode = tag.m_128471_("JumpscareMode");
        jumpscareTicks = tag.m_128451_("JumpscareTicks");
    }
}
