// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity.ai.attributes;

/** A named numeric property of a living entity. */
public class Attribute {
    private final String id;

    Attribute(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
