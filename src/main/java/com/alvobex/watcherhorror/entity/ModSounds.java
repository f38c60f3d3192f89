/*
 * Registers four sound events in one deferred register. Each ResourceLocation uses the same
 * namespace and name as its registry key, so an event's id matches its entry, and the values can
 * be read with get() only after registration, as ItManager does with IT_SPAWN.
 */
package com.alvobex.watcherhorror.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Every ResourceLocation below repeats this namespace string, so a change here must be made in
     * those calls too.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "donotlookatthem");

    public static final RegistryObject<SoundEvent> STALKER_SCREAM = SOUND_EVENTS.register("stalker_scream",
            () -> SoundEvent.m_262824_(new ResourceLocation("donotlookatthem", "stalker_scream")));

    public static final RegistryObject<SoundEvent> COMING_FOR_YOU = SOUND_EVENTS.register("coming_for_you",
            () -> SoundEvent.m_262824_(new ResourceLocation("donotlookatthem", "coming_for_you")));

    /**
     * Played to the player when an It is spawned for them.
     */
    public static final RegistryObject<SoundEvent> IT_SPAWN = SOUND_EVENTS.register("it_spawn",
            () -> SoundEvent.m_262824_(new ResourceLocation("donotlookatthem", "it_spawn")));

    /**
     * Sound used by the Window Stalker, separate from IT_SPAWN above.
     */
    public static final RegistryObject<SoundEvent> WINDOW_STALKER = SOUND_EVENTS.register("window_stalker",
            () -> SoundEvent.m_262824_(new ResourceLocation("donotlookatthem", "window_stalker")));
}
