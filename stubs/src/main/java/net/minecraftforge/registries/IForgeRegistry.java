// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;

/** A registry of the game: ids to entries, filled once at start (a plain class here). */
public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final BiConsumer<ResourceLocation, V> onRegister;

    IForgeRegistry(BiConsumer<ResourceLocation, V> onRegister) {
        this.onRegister = onRegister;
    }

    void register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        onRegister.accept(id, value);
    }
}
