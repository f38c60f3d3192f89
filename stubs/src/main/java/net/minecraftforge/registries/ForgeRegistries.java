// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

/** The game's registries the mod adds to. */
public class ForgeRegistries {
    /** Entity types; each learns its id when registered. */
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>((id, type) -> type.setId(id));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>((id, sound) -> { });
}
