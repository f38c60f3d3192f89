// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity;

/** What kind of creature a type is. */
public enum MobCategory {
    MONSTER,
    MISC
}
