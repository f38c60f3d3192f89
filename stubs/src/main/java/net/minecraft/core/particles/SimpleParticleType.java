// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/** A particle type without options; it carries its id. */
public class SimpleParticleType {
    private final ResourceLocation id;

    public SimpleParticleType(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }
}
