// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

/** An entity with health, attributes, effects and a body/head rotation; it can sleep in a bed. */
public abstract class LivingEntity extends Entity {
    /** yBodyRot, yBodyRotO */
    public float f_20883_;
    public float f_20884_;
    /** yHeadRot, yHeadRotO */
    public float f_20885_;
    public float f_20886_;

    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = EntityAttributeCreationEvent.attributesOf(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for entity type " + typeId());
        this.attributes = supplier;
        this.health = (float) supplier.getValue(Attributes.f_22276_);
    }

    /** Living entities keep their state in fields; nothing to define here. */
    @Override
    protected void m_8097_() {
    }

    /** tick(): last tick's rotations, then every effect counts down one tick. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tickDown()) it.remove();
        }
    }

    public float getHealth() {
        return health;
    }

    /** getAttributeValue(attribute) */
    public double m_21133_(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    /** isDeadOrDying() */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && health > 0.0F;
    }

    /** hurt(source, amount): lowers health, not below 0; the dead take no more damage. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_21224_() || amount <= 0.0F) return false;
        health = Math.max(0.0F, health - amount);
        return true;
    }

    /** addEffect(instance): a new effect starts; an active one keeps the longer duration. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance active = effects.get(instance.getEffect());
        if (active == null) {
            effects.put(instance.getEffect(), instance);
            if (this instanceof Player) {
                System.out.println("[effect] " + instance.getEffect() + " " + instance.getDuration());
            }
            return true;
        }
        if (instance.getDuration() > active.getDuration()) {
            effects.put(instance.getEffect(), instance);
            return true;
        }
        return false;
    }

    /** Active effects with their remaining ticks, e.g. {@code minecraft:darkness 87}; {@code none}. */
    public String describeEffects() {
        if (effects.isEmpty()) return "none";
        List<String> parts = new ArrayList<>();
        for (MobEffectInstance instance : effects.values()) {
            parts.add(instance.getEffect() + " " + instance.getDuration());
        }
        return String.join(", ", parts);
    }

    /** Lies down on the bed at pos. */
    public void startSleeping(BlockPos pos) {
        sleepingPos = pos;
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5625, pos.m_123343_() + 0.5);
    }

    public void stopSleeping() {
        sleepingPos = null;
    }

    /** isSleeping() */
    public boolean m_5803_() {
        return sleepingPos != null;
    }

    /** getSoundVolume() */
    protected float m_6121_() {
        return 1.0F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.contains("Health")) health = tag.getFloat("Health");
    }
}
