// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.renderer.entity;

import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

/** Builds an entity type's renderer (registered through EntityRenderersEvent.RegisterRenderers). */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What a renderer gets to build itself with: the baked model layers. */
    final class Context {
        /** The layer m_174023_ was last asked for and could not find (for the dispatcher's report). */
        ModelLayerLocation missingLayer;

        Context() {
        }

        /** bakeLayer: a fresh ModelPart tree from the layer definition registered under that location. */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            Supplier<LayerDefinition> definition = EntityRenderDispatcher.LAYERS.get(layer);
            if (definition == null) {
                missingLayer = layer;
                throw new IllegalArgumentException("No model layer registered for " + layer);
            }
            return definition.get().bakeRoot();
        }
    }
}
