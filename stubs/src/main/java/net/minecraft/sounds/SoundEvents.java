// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds the mod plays. */
public final class SoundEvents {
    /** Cave ambience. */
    public static final Holder<SoundEvent> f_11689_ = holder(vanilla("ambient.cave"));
    /** Chest close. */
    public static final SoundEvent f_11747_ = vanilla("block.chest.close");
    /** Chest open. */
    public static final SoundEvent f_11749_ = vanilla("block.chest.open");
    /** A teleport. */
    public static final SoundEvent f_11852_ = vanilla("entity.enderman.teleport");
    /** A heartbeat. */
    public static final SoundEvent f_215762_ = vanilla("entity.warden.heartbeat");

    private SoundEvents() {
    }

    private static SoundEvent vanilla(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }

    private static Holder<SoundEvent> holder(SoundEvent event) {
        return () -> event;
    }
}
