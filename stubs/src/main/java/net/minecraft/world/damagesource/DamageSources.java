// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

/** Makes damage sources. */
public class DamageSources {
    /** mobAttack(mob) */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }
}
