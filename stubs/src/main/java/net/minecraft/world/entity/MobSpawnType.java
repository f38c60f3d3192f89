// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity;

/** Why a mob is being spawned. */
public enum MobSpawnType {
    EVENT,
    COMMAND
}
