package com.alvobex.watcherhorror.entity;

import com.alvobex.watcherhorror.StalkerConfig;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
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
 * Unattackable creature that continuously flies toward its target player no matter
 * how far away they are, ramping up its speed the longer the chase goes on. Despawns
 * if the player stays far away for too long.
 *
 * Movement is handled manually each server tick rather than through goals.
 */
public class StalkerEntity extends Monster {
    /**
     * This is the saved NBT key. Renaming it makes previously saved stalkers load without a
     * target, and they despawn on their first AI step.
     */
    private static final String TAG_TARGET_UUID = "TargetPlayerUUID";

    /** Ticks between replays of the scream sound. */
    private static final int SCREAM_LOOP_TICKS = 113;

    /** Slowest interval (in ticks) between heartbeats, at max distance. */
    private static final int HEARTBEAT_MAX_INTERVAL_TICKS = 40;
    /** Fastest interval (in ticks) between heartbeats, when very close. */
    private static final int HEARTBEAT_MIN_INTERVAL_TICKS = 8;

    @Nullable
    private UUID targetPlayerId;

    /**
     * The cooldowns count down from 0, so each effect fires on its first eligible tick. They are
     * not saved and restart at 0 after a reload.
     */
    private int effectCooldown = 0;
    private int screamCooldown = 0;
    private int attackCooldown = 0;
    private int heartbeatCooldown = 0;

    /** Consecutive ticks the player has effectively escaped (beyond the give-up distance). */
    private int giveUpTicks = 0;

    /** Ticks spent flying toward the player, used to drive the speed ramp-up. */
    private int aliveTicks = 0;

    /** True once the player has been close enough to trigger the scream. */
    private boolean screaming = false;

    /**
     * Set when the hallway event owns this stalker. While true, the normal attack (damage,
     * darkness, scream, heartbeat, give-up) is suppressed and catching a player calls
     * {@link HallwayManager#onPlayerCaught}.
     */
    private boolean hallwayMode = false;

    public void setHallwayMode(boolean hallwayMode) {
        this.hallwayMode = hallwayMode;
    }

    public StalkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_();  // never despawns naturally
        this.f_21364_ = 0;
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                // The per-tick flight speed actually used comes from
                // StalkerConfig.FLY_SPEED_PER_TICK, not this attribute.
                .m_22268_(Attributes.f_22279_, 1.1D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                // Player lookup is done by UUID directly, not through the vanilla target selector.
                .m_22268_(Attributes.f_22277_, 256.0D)
                .m_22268_(Attributes.f_22284_, 4.0D);
    }

    /**
     * No goal-based AI at all; movement and attacks are handled manually in the
     * server AI step.
     */
    @Override
    protected void m_8099_() {
    }

    public void setTargetPlayer(@Nullable Player player) {
        this.targetPlayerId = player == null ? null : player.m_20148_();
        // Point the vanilla target at the player and face them right away.
        if (player != null) {
            m_6710_(player);
            m_21391_(player, 180.0F, 180.0F);
        }
    }

    /**
     * Places the stalker at a fresh spot, at rest and already facing the given player.
     */
    public void teleportForAmbush(double x, double y, double z, Player player) {
        this.m_6034_(x, y, z);
        this.m_20256_(Vec3.f_82478_);
        float yaw = StalkerManager.yawTowards(x, z, player.m_20185_(), player.m_20189_());
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
        this.f_19859_ = yaw;
        this.f_20884_ = yaw;
        this.f_20886_ = yaw;
    }

    @Nullable
    public Player getTargetPlayer() {
        // On the client this always returns null; targeting is resolved only on the server.
        if (targetPlayerId == null || this.m_9236_().f_46443_)
            return null;
        // Looked up by UUID each call (not vanilla target memory), so a player who has left
        // the level yields null.
        return this.m_9236_().m_46003_(targetPlayerId);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            Player player = getTargetPlayer();
            if (player != null && player.m_6084_()) {
                // Keep the model turned toward the target every tick.
                faceTowards(player.m_20182_());
            }
        }
    }

    private void faceTowards(Vec3 targetPos) {
        Vec3 toTarget = targetPos.m_82546_(this.m_20182_());
        // This skips turning when the target is within about 1e-4 blocks, where the direction is
        // undefined.
        if (toTarget.m_82556_() > 1e-08) {
            // Horizontal direction to the target converted to a Minecraft yaw in degrees.
            float yaw = (float) Math.toDegrees(Mth.m_14136_(toTarget.f_82481_, toTarget.f_82479_)) - 90.0F;
            this.m_146922_(yaw);
            this.f_20883_ = yaw;
            this.f_20885_ = yaw;
            this.f_20884_ = yaw;
            this.f_20886_ = yaw;
            this.f_19859_ = yaw;
        }
    }

    @Override
    public void m_8024_() {
        super.m_8024_();

        Player player = getTargetPlayer();
        // A stalker loaded while its target is offline, or in another level, is removed on its
        // first AI step.
        if (player == null || !player.m_6084_() || player.m_9236_() != this.m_9236_()) {
            // No tracked target, the player is dead, or in another level: despawn.
            this.m_146870_();
            return;
        }

        double distSqr = this.m_20280_(player);
        double distance = Math.sqrt(distSqr);

        if (this.m_5448_() != player) {
            // Keep the vanilla target pointed at the tracked player.
            this.m_6710_(player);
        }

        // Fly continuously toward the player at a speed that ramps up over time:
        // smoothly accelerating to its maximum as the chase drags on. Only
        // apply movement while outside attack range.
        Vec3 myPos = this.m_20182_();
        Vec3 toPlayer = player.m_20182_().m_82546_(myPos);

        double attackRange = StalkerConfig.ATTACK_RANGE.get();
        if (distance > attackRange) {
            aliveTicks++;

            double maxSpeed = StalkerConfig.FLY_SPEED_PER_TICK.get();
            double startSpeed = maxSpeed * StalkerConfig.RAMP_START_SPEED_FRACTION.get();
            double rampTicks = StalkerConfig.RAMP_UP_SECONDS.get() * 20.0;
            // Worked example: max 1.0, start fraction 0.25 and 10 s of ramp-up give rampTicks =
            // 200. At aliveTicks 100, t = 0.5 and speed = 0.625. A ramp of 0 s divides to
            // Infinity, which clamps to full speed at once.
            double t = Mth.m_14008_(aliveTicks / rampTicks, 0.0, 1.0);
            double speed = Mth.m_14139_(t, startSpeed, maxSpeed);

            Vec3 direction = toPlayer.m_82490_(1.0 / distance);
            // Capping the step at the remaining distance stops it overshooting the player. With
            // speed 2 and distance 1.5, it lands exactly on the player's position.
            Vec3 move = direction.m_82490_(Math.min(speed, distance));
            this.m_6034_(myPos.f_82479_ + move.f_82479_, myPos.f_82480_ + move.f_82480_, myPos.f_82481_ + move.f_82481_);
            // Kept fully at rest so gravity/collision never affect the manual position updates above.
            this.m_20256_(Vec3.f_82478_);
        } else {
            // After hand-off the stalker is removed, and the return skips every effect below.
            if (hallwayMode) {
                // Hallway event: the stalker touched the player - the event takes over
                // instead of the normal damage.
                HallwayManager.onPlayerCaught(player);
                this.m_146870_();
                return;
            }

            // Close enough to land a hit: this is the only point we actually damage the player.
            attackCooldown--;
            // The cooldown only counts down while in range, so the first hit lands on arrival and
            // later hits land every 20 ticks.
            if (attackCooldown <= 0) {
                attackCooldown = 20;
                player.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
            }
        }

        if (hallwayMode) {
            // While the hallway event owns this stalker: no darkness, no action-bar meter,
            // no scream, no heartbeat and no distance-based give-up.
            return;
        }

        // Darkness is reapplied every 20 ticks for as long as the chase continues.
        if (--effectCooldown <= 0) {
            effectCooldown = 20;
            StalkerManager.applyDarkness(player);
        }

        // Subclasses can opt out of the action-bar distance readout.
        if (!suppressDistanceActionBar()) {
            StalkerManager.updateDistanceActionBar(player, distSqr);
        }

        // Give-up runs last because it may remove the entity. Nothing after it uses the entity in
        // this call.
        tickScream(player, distSqr);

        // Heartbeat volume/frequency delivered to the player in real time, keyed to distance.
        tickHeartbeat(player, distance);

        // Give up and despawn once the player has been far enough away for long enough.
        tickGiveUp(distance);
    }

    /**
     * Despawns once the player has stayed beyond the give-up distance for long enough.
     * Returns true if the stalker was removed.
     */
    private boolean tickGiveUp(double distance) {
        double giveUpDistance = StalkerConfig.GIVE_UP_DISTANCE.get();
        if (distance < giveUpDistance) {
            giveUpTicks = 0;
            return false;
        }
        giveUpTicks++;
        // For example, GIVE_UP_SECONDS of 15 needs 300 consecutive ticks at or beyond the
        // distance. A single closer tick resets the count. In hallway mode this method is never
        // reached, so the count freezes.
        int giveUpTriggerTicks = (int) (StalkerConfig.GIVE_UP_SECONDS.get() * 20.0);
        if (giveUpTicks >= giveUpTriggerTicks) {
            this.m_146870_();
            return true;
        }
        return false;
    }

    /**
     * Whether the action-bar distance meter should be suppressed for this entity. Returns
     * false for the ordinary stalker; subclasses may override it to hide the meter.
     */
    protected boolean suppressDistanceActionBar() {
        return false;
    }

    private void tickScream(Player player, double distSqr) {
        double screamDist = StalkerConfig.SCREAM_TRIGGER_DISTANCE.get();
        // The trigger is one-way and compares squared distances. Once set, screaming stays on (it
        // is also saved) even if the player moves away.
        if (!screaming && distSqr <= screamDist * screamDist) {
            screaming = true;
            screamCooldown = 0;  // start looping immediately
        }

        if (screaming) {
            screamCooldown--;
            if (screamCooldown <= 0) {
                this.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.STALKER_SCREAM.get(),
                        SoundSource.HOSTILE, 2.0f, 1.0f);
                screamCooldown = SCREAM_LOOP_TICKS;
            }
        }
    }

    /**
     * Plays a heartbeat to the player that gets faster and louder as the stalker closes in.
     */
    private void tickHeartbeat(Player player, double distance) {
        double maxDistance = StalkerConfig.HEARTBEAT_MAX_DISTANCE.get();
        if (distance > maxDistance) {
            // Resetting to 0 makes the first beat play immediately when the player re-enters
            // range.
            heartbeatCooldown = 0;
            return;
        }

        heartbeatCooldown--;
        if (heartbeatCooldown > 0)
            return;

        // t: 0 when very close (fast/loud), 1 when at max distance (slow/quiet).
        double t = Mth.m_14008_(distance / maxDistance, 0.0, 1.0);

        // Interval between beats stretches out with distance - closer = faster heartbeat.
        int interval = (int) Mth.m_14139_(t, HEARTBEAT_MIN_INTERVAL_TICKS, HEARTBEAT_MAX_INTERVAL_TICKS);

        // Volume and pitch rise as the stalker closes in.
        float volume = (float) Mth.m_14139_(t, 4.0, 1.2);
        float pitch = (float) Mth.m_14139_(t, 1.3, 0.9);

        // Worked example: at distance 10 with a maximum of 20, t = 0.5, giving an interval of 24
        // ticks, volume 2.6 and pitch 1.1. Beats are never closer than 8 ticks apart.
        heartbeatCooldown = interval;
        player.m_6330_(SoundEvents.f_215762_, SoundSource.MASTER, volume, pitch);
    }

    /** Cannot be pushed by other entities. */
    @Override
    public boolean m_6094_() {
        return false;
    }

    /** Ignores all damage. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (targetPlayerId != null) {
            tag.m_128362_(TAG_TARGET_UUID, targetPlayerId);
        }
        // Only the target, the scream state and the ramp progress survive a reload. hallwayMode
        // and giveUpTicks are not saved, so a reloaded stalker runs in normal mode.
        tag.m_128379_("Screaming", screaming);
        tag.m_128405_("AliveTicks", aliveTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without the key, targetPlayerId stays null and the stalker despawns on its first AI
        // step.
        if (tag.m_128403_(TAG_TARGET_UUID)) {
            targetPlayerId = tag.m_128342_(TAG_TARGET_UUID);
        }
        screaming = tag.m_128471_("Screaming");
        aliveTicks = tag.m_128451_("AliveTicks");
    }

    @Override
    protected float m_6121_() {
        return 0.6f;
    }
}
