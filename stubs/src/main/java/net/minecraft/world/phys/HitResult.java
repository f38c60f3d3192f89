// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.phys;

/** What a ray met. */
public class HitResult {
    private final Type type;
    private final Vec3 location;

    protected HitResult(Type type, Vec3 location) {
        this.type = type;
        this.location = location;
    }

    /** getType() */
    public Type m_6662_() {
        return type;
    }

    public Vec3 getLocation() {
        return location;
    }

    public enum Type {
        MISS,
        BLOCK
    }
}
