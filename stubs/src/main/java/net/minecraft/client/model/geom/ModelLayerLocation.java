// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** Names a model layer: a model id and a layer name, shown as {@code ns:path#layer}. */
public final class ModelLayerLocation {
    private final String name;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.name = model + "#" + layer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelLayerLocation other && other.name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
