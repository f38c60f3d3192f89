package com.alvobex.watcherhorror.entity;

import com.alvobex.watcherhorror.StalkerConfig;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
 * An entity that stands outside a window and stares at its target player.
 * Two modes:
 * <ul>
 *   <li><b>Normal mode</b>: stares for {@link StalkerConfig#WINDOW_STALKER_COUNTDOWN_SECONDS}
 *       seconds while showing a countdown to the player, then despawns.</li>
 *   <li><b>Gift mode</b> ({@link #setGiftMode(boolean)}): stares for a configured time, then
 *       sinks straight downward. If a loot box position is assigned, the box is spawned as it
 *       disappears.</li>
 * </ul>
 */
public class WindowStalkerEntity extends Monster {

    /**
     * Renaming this key loses the target of saved entities, which then despawn on their first tick
     * after loading.
     */
    private static final String TAG_TARGET_UUID = "TargetPlayerUUID";

    /**
     * Stored as a UUID and resolved every tick, so a player who logs out or dies ends the
     * encounter.
     */
    private @Nullable UUID targetPlayerId;
    /**
     * Counts only ticks with a valid target, because it increments after the target check. It is
     * saved, so countdowns and sinks resume after a reload.
     */
    private int aliveTicks = 0;

    /** When true, this is a gift-mode Window Stalker: it stares, then sinks through the floor. */
    private boolean giftMode = false;
    /** The Y the entity stands at in gift mode, captured on its first gift-mode tick. */
    private double giftStartY = 0;
    /**
     * A separate flag is needed because 0 is a valid Y.
     */
    private boolean giftStartCaptured = false;

    /**
     * The loot box position to spawn as this entity finishes sinking (gift mode only). Set via
     * {@link #setGiftBoxPosition(double, double, double)}.
     */
    private double giftBoxX = 0;
    private double giftBoxY = 0;
    private double giftBoxZ = 0;
    /**
     * A separate flag is needed because (0, 0, 0) is a valid box position; without it no box
     * spawns.
     */
    private boolean giftBoxPositionSet = false;

    public WindowStalkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_(); // never despawns naturally
        this.f_21364_ = 0; // no experience
        this.f_19794_ = true; // can't be blocked by walls
        this.m_20242_(true); // no gravity
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    @Override
    protected void m_8099_() {
        // No AI goals needed: it just stands where spawned.
    }

    /** Switch this entity into gift mode: stare, then sink through the floor. */
    public void setGiftMode(boolean giftMode) {
        this.giftMode = giftMode;
    }

    public boolean isGiftMode() {
        return this.giftMode;
    }

    /**
     * The position a loot box should spawn at when this entity sinks. The box is spawned when
     * the sinking completes and the entity despawns.
     */
    public void setGiftBoxPosition(double x, double y, double z) {
        this.giftBoxX = x;
        this.giftBoxY = y;
        this.giftBoxZ = z;
        this.giftBoxPositionSet = true;
    }

    public void setTargetPlayer(@Nullable Player player) {
        this.targetPlayerId = player == null ? null : player.m_20148_();
    }

    @Nullable
    public Player getTargetPlayer() {
        // Returns null on the client side, matching the server-side guard in the tick method.
        if (this.targetPlayerId == null || this.m_9236_().f_46443_) return null;
        return this.m_9236_().m_46003_(this.targetPlayerId);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Face the player every tick, server-side.
        if (!this.m_9236_().f_46443_) {
            Player target = getTargetPlayer();
            if (target != null && target.m_6084_()) {
                faceExactlyAt(target);
            }
        }
    }

    /**
     * Snap body and head rotation exactly toward the player's eyes, including the previous-tick
     * rotation fields so there's no interpolation.
     */
    private void faceExactlyAt(Player player) {
        // The vector runs from the entity's position to the player's eyes.
        Vec3 toPlayer = player.m_20299_(1.0F).m_82546_(this.m_20182_());
        double flatDist = Math.sqrt(toPlayer.f_82479_ * toPlayer.f_82479_ + toPlayer.f_82481_ * toPlayer.f_82481_);

        // Horizontal yaw: rotate about the vertical axis to point at the player.
        float yaw = (float) (Mth.m_14136_(toPlayer.f_82481_, toPlayer.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        // Pitch toward the player's eyes.
        float pitch = (float) -(Mth.m_14136_(toPlayer.f_82480_, flatDist) * (180.0D / Math.PI));

        // Apply to all last-tick rotation fields so there's no lerp/skip between frames.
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
        // If the target is gone/dead or in another level, just despawn quietly.
        if (target == null || !target.m_6084_() || target.m_9236_() != this.m_9236_()) {
            this.m_146870_();
            return;
        }

        // The stalker is fixed at the window and faces the player; it never walks. Cancel any
        // movement so it stays glued to its spawn spot.
        this.aliveTicks++;
        // Velocity is zeroed every tick. Together with no gravity and no physics from the
        // constructor, this keeps it exactly where it was placed.
        this.m_20256_(Vec3.f_82478_);

        if (this.giftMode) {
            // Seconds times 20, truncated, with a minimum of 1. For example, 2.5 s gives 50 ticks
            // and 0.01 s gives 1. The minimum also keeps the progress division below from dividing
            // by zero.
            int stareTicks = Math.max(1, (int) (StalkerConfig.GIFT_STALKER_STARE_SECONDS.get() * 20));
            int sinkTicks = Math.max(1, (int) (StalkerConfig.GIFT_STALKER_SINK_SECONDS.get() * 20));

            // Remember where it started standing so the sink can move downward from there.
            if (!this.giftStartCaptured) {
                // Captured once and saved, so a reload mid-sink doesn't take an already lowered Y
                // as the start.
                this.giftStartY = this.m_20186_();
                this.giftStartCaptured = true;
            }

            // aliveTicks is already 1 on the first tick, so the stare lasts exactly stareTicks
            // ticks.
            if (this.aliveTicks <= stareTicks) {
                // Stare phase: stand perfectly still at the start position.
                this.m_6034_(this.m_20185_(), this.giftStartY, this.m_20189_());
                return;
            }

            // Sink phase: move the entity straight downward, eased over the sink duration.
            int sinkTicksElapsed = this.aliveTicks - stareTicks;
            double progress = Math.min(1.0D, (double) sinkTicksElapsed / sinkTicks);
            double sinkDistance = StalkerConfig.GIFT_STALKER_SINK_DISTANCE.get();
            // Smoothstep ease so the sink accelerates then settles, rather than a hard linear drop.
            double eased = progress * progress * (3 - 2 * progress);
            this.m_6034_(this.m_20185_(), giftStartY - sinkDistance * eased, this.m_20189_());

            // Spawn the loot box right as the sink completes, then despawn.
            if (sinkTicksElapsed >= sinkTicks) {
                if (this.giftBoxPositionSet && this.m_9236_() instanceof ServerLevel serverLevel) {
                    GiftManager.spawnLootBox(serverLevel,
                            this.giftBoxX, this.giftBoxY, this.giftBoxZ);
                }
                this.m_146870_();
            }
            return;
        }

        int totalTicks = (int) (StalkerConfig.WINDOW_STALKER_COUNTDOWN_SECONDS.get() * 20.0D);
        // Integer division makes the display count down from the full time and never show 0. With
        // 10 s (200 ticks), tick 1 shows 10, tick 181 shows 1 and tick 200 shows 1, then it
        // despawns.
        int secondsLeft = Math.max(0, (totalTicks - this.aliveTicks) / 20 + 1);
        target.m_5661_(Component.m_237113_("IT'S AT THE WINDOW (" + secondsLeft + "s)"), true);

        // A countdown of 0 seconds despawns on the first valid tick.
        if (this.aliveTicks >= totalTicks) {
            // Countdown over: despawn.
            this.m_146870_();
        }
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false; // ignores all damage
    }

    /** Never despawn because of distance from players. */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The target is written only when set. Loading leaves the field unchanged when the key is
        // absent.
        if (this.targetPlayerId != null) {
            tag.m_128362_(TAG_TARGET_UUID, this.targetPlayerId);
        }
        tag.m_128405_("AliveTicks", this.aliveTicks);
        tag.m_128379_("GiftMode", this.giftMode);
        tag.m_128347_("GiftStartY", this.giftStartY);
        tag.m_128379_("GiftStartCaptured", this.giftStartCaptured);
        tag.m_128347_("GiftBoxX", this.giftBoxX);
        tag.m_128347_("GiftBoxY", this.giftBoxY);
        tag.m_128347_("GiftBoxZ", this.giftBoxZ);
        tag.m_128379_("GiftBoxPositionSet", this.giftBoxPositionSet);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_(TAG_TARGET_UUID)) {
            this.targetPlayerId = tag.m_128342_(TAG_TARGET_UUID);
        }
        this.aliveTicks = tag.m_128451_("AliveTicks");
        this.giftMode = tag.m_128471_("GiftMode");
        this.giftStartY = tag.m_128459_("GiftStartY");
        this.giftStartCaptured = tag.m_128471_("GiftStartCaptured");
        this.giftBoxX = tag.m_128459_("GiftBoxX");
        this.giftBoxY = tag.m_128459_("GiftBoxY");
        this.giftBoxZ = tag.m_128459_("GiftBoxZ");
        this.giftBoxPositionSet = tag.m_128471_("GiftBoxPositionSet");
    }
}
