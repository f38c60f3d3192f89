// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.effect;

/** A kind of status effect; toString gives its id. */
public class MobEffect {
    private final String id;

    MobEffect(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
