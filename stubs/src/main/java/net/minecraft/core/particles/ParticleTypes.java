// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    /** A sparkle. */
    public static final SimpleParticleType f_123759_ = type("happy_villager");
    /** Large smoke. */
    public static final SimpleParticleType f_123762_ = type("large_smoke");
    /** A glow. */
    public static final SimpleParticleType f_123796_ = type("glow");

    private ParticleTypes() {
    }

    private static SimpleParticleType type(String name) {
        return new SimpleParticleType(new ResourceLocation("minecraft", name));
    }
}
