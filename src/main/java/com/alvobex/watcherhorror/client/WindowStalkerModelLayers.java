/*
 * Names the layer (namespace donotlookatthem, layer main) that WindowStalkerRenderer uses to get
 * its model's root part.
 */
package com.alvobex.watcherhorror.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class WindowStalkerModelLayers {
    public static final ModelLayerLocation WINDOW_STALKER = new ModelLayerLocation(
            new ResourceLocation("donotlookatthem", "window_stalker"), "main");
}
