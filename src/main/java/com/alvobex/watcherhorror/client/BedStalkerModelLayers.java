/*
 * Declares the layer key, in the donotlookatthem namespace with layer name main, that
 * BedStalkerRenderer bakes its model from.
 */
package com.alvobex.watcherhorror.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class BedStalkerModelLayers {
    public static final ModelLayerLocation BED_STALKER = new ModelLayerLocation(
        new ResourceLocation("donotlookatthem", "bed_stalker"),
        "main"
    );
}
