// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

/** A living entity with an AI: a target, a server-side AI step each tick, persistence. */
public abstract class Mob extends LivingEntity {
    /** xpReward */
    protected int f_21364_;

    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.m_8099_();
    }

    /** registerGoals(): this stand-in has no goal system. */
    protected void m_8099_() {
    }

    /** customServerAiStep(): the server-side AI step, once a tick. */
    protected void m_8024_() {
    }

    /** tick(): on a server level a live mob runs its AI step. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && m_6084_()) {
            m_8024_();
        }
    }

    /** lookAt(entity, maxYawStep, maxPitchStep): turns toward the entity's eyes, each angle by at most its step. */
    public void m_21391_(Entity entity, float maxYawStep, float maxPitchStep) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = entity.m_20188_() - m_20188_();
        double flat = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, flat));
        m_146926_(turn(m_146909_(), pitch, maxPitchStep));
        m_146922_(turn(m_146908_(), yaw, maxYawStep));
    }

    private static float turn(float from, float to, float maxStep) {
        float diff = (to - from) % 360.0F;
        if (diff >= 180.0F) diff -= 360.0F;
        if (diff < -180.0F) diff += 360.0F;
        return from + Math.max(-maxStep, Math.min(maxStep, diff));
    }

    /** setPersistenceRequired() */
    public void m_21530_() {
        persistenceRequired = true;
    }

    /** getTarget() */
    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget(entity) */
    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    /** finalizeSpawn(level, difficulty, reason, groupData, tag): nothing to roll here; returns the group data. */
    @Nullable
    public SpawnGroupData m_6518_(Level level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        return groupData;
    }

    /** removeWhenFarAway(distance): a mob made persistent never is. */
    public boolean m_6785_(double distanceToClosestPlayer) {
        return !persistenceRequired;
    }
}
