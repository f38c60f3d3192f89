// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.phys;

/** What a ray met. */
public class HitResult {
    private final Type type;

    protected HitResult(Type type) {
        this.type = type;
    }

    /** getType() */
    public Type m_6662_() {
        return type;
    }

    public enum Type {
        MISS,
        BLOCK
    }
}
