// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.effect;

public class MobEffects {
    /** DARKNESS */
    public static final MobEffect f_216964_ = new MobEffect("minecraft:darkness");
}
