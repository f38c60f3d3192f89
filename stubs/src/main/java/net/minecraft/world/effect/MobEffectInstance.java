// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.effect;

/** An effect applied for a number of ticks. */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffect getEffect() {
        return effect;
    }

    /** Ticks left. */
    public int getDuration() {
        return duration;
    }

    /** One tick passes; false once it has run out. */
    public boolean tickDown() {
        return --duration > 0;
    }
}
