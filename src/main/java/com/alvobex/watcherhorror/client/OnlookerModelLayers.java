/*
 * Names the layer (namespace donotlookatthem, layer main) that OnlookerRenderer uses to get its
 * model's root part.
 */
package com.alvobex.watcherhorror.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class OnlookerModelLayers {
    public static final ModelLayerLocation ONLOOKER = new ModelLayerLocation(
            new ResourceLocation("donotlookatthem", "onlooker"), "main");
}
