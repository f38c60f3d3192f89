/*
 * Declares the layer key, in the donotlookatthem namespace with layer name main, for the It model.
 */
package com.alvobex.watcherhorror.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ItModelLayers {
    public static final ModelLayerLocation IT = new ModelLayerLocation(
            new ResourceLocation("donotlookatthem", "it"),
            "main"
    );
}
