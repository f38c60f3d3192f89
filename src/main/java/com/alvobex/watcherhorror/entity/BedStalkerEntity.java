/*
 * Keeps a stationary mob tied to one player through a synced UUID, which is resolved to that
 * player on each update. The mob is then turned to face the player or discarded. A pounce, started
 * by an outside call, moves the mob in front of the player's eyes and lets it live five more
 * updates. The target, the pounce flag and the pounce counter are written to and restored from
 * saved data.
 */
package com.alvobex.watcherhorror.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
 * Bed Stalker: a motionless, invulnerable mob that stands near the target player's bed
 * and keeps facing them while they sleep. It is discarded once the player wakes up,
 * dies or leaves the level, or shortly after pouncing.
 */
public class BedStalkerEntity extends Monster {

    /**
     * Synced UUID of the watched player. It stays empty until setTargetPlayer runs, so a mob
     * without one finds no target and is discarded on its next update.
     */
    private static final EntityDataAccessor<Optional<UUID>> TARGET =
            SynchedEntityData.m_135353_(BedStalkerEntity.class, EntityDataSerializers.f_135041_);

    private static final String TAG_TARGET = "TargetPlayerUUID";
    private static final String TAG_POUNCING = "Pouncing";
    private static final String TAG_POUNCE_TICKS = "PounceTicks";

    /**
     * Pounce state is a plain field and is not synced. pounceTicks counts updates since
     * triggerPounce, and the mob is discarded when it reaches 5.
     */
    private boolean pouncing = false;
    private int pounceTicks = 0;

    public BedStalkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.f_21364_ = 0;
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TARGET, Optional.empty());
    }

    public void setTargetPlayer(@Nullable Player player) {
        this.f_19804_.m_135381_(TARGET, player == null ? Optional.empty() : Optional.of(player.m_20148_()));
    }

    @Nullable
    public Player getTargetPlayer() {
        Optional<UUID> id = this.f_19804_.m_135370_(TARGET);
        // Returns null when no UUID is set and on a client-side level, where the UUID is never
        // looked up. A player who is not in this level also comes back as null from the lookup.
        if (id.isEmpty() || this.m_9236_().f_46443_) return null;
        return this.m_9236_().m_46003_(id.get());
    }

    public void triggerPounce(Player player) {
        // Repeat calls do nothing, so the counter is not restarted while a pounce runs.
        if (pouncing) return;
        pouncing = true;
        pounceTicks = 0;
        Vec3 eye = player.m_20299_(1.0F);
        Vec3 fwd = player.m_20252_(1.0F);
        // Places the mob 0.65 blocks along the player's look vector from their eyes. For example,
        // eyes at (0, 65, 0) looking straight along +X give (0.65, 65, 0).
        this.m_6034_(eye.f_82479_ + fwd.f_82479_ * 0.65, eye.f_82480_ + fwd.f_82480_ * 0.65, eye.f_82481_ + fwd.f_82481_ * 0.65);
        facePlayer(player);
        player.m_6330_(ModSounds.IT_SPAWN.get(), SoundSource.MASTER, 2.5F, 1.0F);
    }

    public boolean isPouncing() {
        return pouncing;
    }

    private void facePlayer(Player player) {
        Vec3 to = player.m_20299_(1.0F).m_82546_(this.m_20182_());
        double h = Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_);
        // atan2 gives radians, which are converted to degrees and shifted by 90 to fit the yaw
        // convention. A player straight along +Z gives 90 degrees and a yaw of 0. Pitch is
        // negated, so a target above gives a negative pitch.
        float yaw = (float) (Mth.m_14136_(to.f_82481_, to.f_82479_) * 57.29577951308232) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(to.f_82480_, h) * 57.29577951308232);
        this.m_146922_(yaw);
        // Copying the yaw into the other rotation fields keeps the body, head and previous values
        // equal, so the turn shows at once.
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
        this.f_19859_ = yaw;
        this.f_20886_ = yaw;
        this.m_146926_(pitch);
        this.f_19860_ = pitch;
    }

    @Override
    protected void m_8099_() {
        // no goals — the mob never moves
    }

    @Override
    public void m_8024_() {
        super.m_8024_();
        Player target = getTargetPlayer();
        // The target checks run first, so a pouncing mob is also removed at once if the player
        // dies or changes level.
        if (target == null || !target.m_6084_() || target.m_9236_() != this.m_9236_()) {
            this.m_146870_();
            return;
        }
        if (pouncing) {
            pounceTicks++;
            if (pounceTicks >= 5) this.m_146870_();
        } else if (!target.m_5803_()) {
            this.m_146870_();
        } else {
            facePlayer(target);
        }
    }

    @Override
    public boolean m_6094_() {
        return false; // cannot be pushed
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false; // immune to all damage
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The target is written only when present. On load, a missing key leaves the empty default
        // set when the data was defined.
        this.f_19804_.m_135370_(TARGET).ifPresent(id -> tag.m_128362_(TAG_TARGET, id));
        tag.m_128379_(TAG_POUNCING, pouncing);
        tag.m_128405_(TAG_POUNCE_TICKS, pounceTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_(TAG_TARGET)) {
            this.f_19804_.m_135381_(TARGET, Optional.of(tag.m_128342_(TAG_TARGET)));
        }
        // Missing keys read as false and 0, so saves without them load as not pouncing.
        pouncing = tag.m_128471_(TAG_POUNCING);
        pounceTicks = tag.m_128451_(TAG_POUNCE_TICKS);
    }
}
