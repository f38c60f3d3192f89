// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Anything that lives in a level: a type, a position, a rotation and a UUID. No physics: an
 * entity stays where it is put; its delta movement is only stored.
 */
public abstract class Entity {
    /** noPhysics */
    public boolean f_19794_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.create();
    /** entityData */
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(this);
    /** yRotO, xRotO: last tick's yaw and pitch. */
    public float f_19859_;
    public float f_19860_;

    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean noGravity;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    /** The type's id, e.g. donotlookatthem:stalker. */
    public String typeId() {
        return type.getId() == null ? "unregistered" : type.getId().toString();
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** level() */
    public Level m_9236_() {
        return level;
    }

    /** tick(): remembers last tick's rotation. */
    public void m_8119_() {
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** discard(): leaves its level and is no longer alive. */
    public void m_146870_() {
        if (removed) return;
        removed = true;
        level.removeEntity(this);
        System.out.println("[removed] " + typeId());
    }

    /** isAlive() */
    public boolean m_6084_() {
        return !removed;
    }

    /** getUUID() */
    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    /** setPos(x, y, z) */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo(x, y, z, yaw, pitch): also sets last tick's rotation. */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z);
        this.yRot = yaw;
        this.xRot = pitch;
        this.f_19859_ = yaw;
        this.f_19860_ = pitch;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yaw) {
        this.yRot = yaw;
    }

    public void m_146926_(float pitch) {
        this.xRot = pitch;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** getEyeY(): players 1.62 above the feet, others 0.85 of their height. */
    public double m_20188_() {
        return y + (this instanceof Player ? 1.62 : 0.85 * type.getHeight());
    }

    /** position() */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition() */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** getEyePosition(partialTick) */
    public Vec3 m_20299_(float partialTick) {
        return new Vec3(x, m_20188_(), z);
    }

    /** getViewVector(partialTick): the look vector for the current yaw and pitch. */
    public Vec3 m_20252_(float partialTick) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getBoundingBox(): the type's size centred on x/z, standing on y. */
    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    /** getBbHeight() */
    public float m_20206_() {
        return type.getHeight();
    }

    /** distanceTo(entity) */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** distanceToSqr(entity) */
    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** setDeltaMovement(v): stored only, nothing moves by it. */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double dx, double dy, double dz) {
        this.deltaMovement = new Vec3(dx, dy, dz);
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** getRandom() */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** getServer(): the server of its level, null off the server. */
    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.m_7654_() : null;
    }

    /** damageSources() */
    public DamageSources m_269291_() {
        return new DamageSources();
    }

    /** hurt(source, amount): a plain entity has no health and takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** interact(player, hand) */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** playNotifySound: heard by this player alone, so only a ServerPlayer hears anything. */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** spawnAtLocation(stack, yOffset): drops the stack as an item entity added to the level. */
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        level.m_7967_(item);
        return item;
    }

    /** getAddEntityPacket() */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /** canBeCollidedWith() */
    public boolean m_5829_() {
        return false;
    }

    /** isPickable() */
    public boolean m_6087_() {
        return false;
    }

    /** isPushable() */
    public boolean m_6094_() {
        return false;
    }

    /** isAttackable() */
    public boolean m_6097_() {
        return true;
    }

    /** Writes id, UUID, position, rotation, then the entity's own data. */
    public CompoundTag saveEntity() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", typeId());
        tag.m_128362_("UUID", uuid);
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        m_7380_(tag);
        return tag;
    }

    /** Restores what saveEntity wrote (see EntityType.loadEntity). */
    void load(CompoundTag tag) {
        setUUID(tag.m_128342_("UUID"));
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        m_7378_(tag);
    }
}
