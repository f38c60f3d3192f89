// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What dealt some damage: its kind and the entity behind it. */
public class DamageSource {
    private final String type;
    private final Entity attacker;

    DamageSource(String type, Entity attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    @Override
    public String toString() {
        return type + (attacker == null ? "" : " by " + attacker.typeId());
    }
}
