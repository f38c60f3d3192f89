/*
 * Registers client-side rendering on the mod event bus: a renderer factory for each of the eight
 * entity types, and a layer definition for six model layers. Both methods only hand over
 * references. Each renderer constructor runs later, when the game builds its renderers, and each
 * layer factory such as ForceLookModel.createBodyLayer runs when the game bakes that layer. Any
 * layer a renderer bakes must therefore have a definition registered in registerLayers.
 */
package com.alvobex.watcherhorror.client;

import com.alvobex.watcherhorror.entity.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only registration on the mod bus: a renderer for each entity type and a layer
 * definition for each model layer the renderers bake.
 */
@Mod.EventBusSubscriber(modid = "donotlookatthem", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModClientEvents {
    /**
     * Each entity type is resolved with get() when the event fires, so its registry entry must
     * already be filled by then. Its renderer constructor is passed as the factory the game calls
     * later.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.STALKER.get(), StalkerRenderer::new);
        event.registerEntityRenderer(ModEntities.COMING_FOR_YOU.get(), ComingForYouRenderer::new);
        event.registerEntityRenderer(ModEntities.ONLOOKER.get(), OnlookerRenderer::new);
        event.registerEntityRenderer(ModEntities.IT.get(), ItRenderer::new);
        event.registerEntityRenderer(ModEntities.WINDOW_STALKER.get(), WindowStalkerRenderer::new);
        event.registerEntityRenderer(ModEntities.FORCELOOK.get(), ForceLookRenderer::new);
        event.registerEntityRenderer(ModEntities.BED_STALKER.get(), BedStalkerRenderer::new);
        event.registerEntityRenderer(ModEntities.GIFT_BOX.get(), GiftBoxRenderer::new);
    }

    /**
     * Each layer location is tied to a static factory that builds its mesh, such as the 400x675
     * zero-depth plane of ForceLookModel. The factory is only referenced here, so a wrong texture
     * size would first show when the layer is baked.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // ComingForYouRenderer bakes the Stalker's layer too.
        event.registerLayerDefinition(StalkerModelLayers.STALKER, StalkerModel::createBodyLayer);
        event.registerLayerDefinition(OnlookerModelLayers.ONLOOKER, OnlookerModel::createBodyLayer);
        event.registerLayerDefinition(ItModelLayers.IT, ItModel::createBodyLayer);
        event.registerLayerDefinition(WindowStalkerModelLayers.WINDOW_STALKER, WindowStalkerModel::createBodyLayer);
        event.registerLayerDefinition(ForceLookModelLayers.FORCELOOK, ForceLookModel::createBodyLayer);
        event.registerLayerDefinition(BedStalkerModelLayers.BED_STALKER, BedStalkerModel::createBodyLayer);
    }
}
