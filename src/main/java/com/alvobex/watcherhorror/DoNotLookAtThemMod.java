/*
 * Starts the mod when Forge constructs this class. It attaches the entity and sound deferred
 * registers to the mod event bus, adds two mod-bus listeners, registers the COMMON config spec,
 * and puts one manager object for each horror event on the global Forge bus. The mod bus carries
 * loading-time events such as registry setup and attribute creation. The Forge bus carries the
 * in-game events the managers subscribe to. All the wiring happens once, in the constructor; after
 * loading, work happens only inside the registered listeners.
 */
package com.alvobex.watcherhorror;

import com.alvobex.watcherhorror.entity.BedStalkerEntity;
import com.alvobex.watcherhorror.entity.BedStalkerManager;
import com.alvobex.watcherhorror.entity.DontTurnAroundManager;
import com.alvobex.watcherhorror.entity.ForceLookEntity;
import com.alvobex.watcherhorror.entity.ForceLookManager;
import com.alvobex.watcherhorror.entity.GiftManager;
import com.alvobex.watcherhorror.entity.HallwayManager;
import com.alvobex.watcherhorror.entity.ItEntity;
import com.alvobex.watcherhorror.entity.ItManager;
import com.alvobex.watcherhorror.entity.ModEntities;
import com.alvobex.watcherhorror.entity.ModSounds;
import com.alvobex.watcherhorror.entity.OnlookerEntity;
import com.alvobex.watcherhorror.entity.OnlookerManager;
import com.alvobex.watcherhorror.entity.SignManager;
import com.alvobex.watcherhorror.entity.StalkerEntity;
import com.alvobex.watcherhorror.entity.StalkerManager;
import com.alvobex.watcherhorror.entity.WindowStalkerEntity;
import com.alvobex.watcherhorror.entity.WindowStalkerManager;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The annotation's id is the same string as MOD_ID, and Forge uses it to pick this class as the
 * mod's entry point, so the two strings must change together.
 */
@Mod("donotlookatthem")
public class DoNotLookAtThemMod {

    public static final String MOD_ID = "donotlookatthem";

    public DoNotLookAtThemMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Attaching the deferred registers here, during construction, is what gives the
        // ModEntities.* entries a value by the time registerAttributes calls get() on them; before
        // registration those entries have nothing to return.
        ModEntities.ENTITY_TYPES.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        modBus.addListener(this::commonSetup);
        // The attribute-creation event is fired on the mod bus, not on MinecraftForge.EVENT_BUS,
        // which is why this listener goes on modBus.
        modBus.addListener(this::registerAttributes);

        // Registers config/donotlookatthem-congig.toml (Forge generates it on first launch).
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, StalkerConfig.SPEC, "donotlookatthem-congig.toml");

        // Forge-bus managers, one per horror event.
        MinecraftForge.EVENT_BUS.register(new StalkerManager());
        // Each manager is registered as an instance, so Forge delivers events to its non-static
        // subscriber methods; every manager gets exactly one instance here.
        MinecraftForge.EVENT_BUS.register(new OnlookerManager());
        MinecraftForge.EVENT_BUS.register(new ItManager());
        MinecraftForge.EVENT_BUS.register(new DontTurnAroundManager());
        MinecraftForge.EVENT_BUS.register(new SignManager());
        MinecraftForge.EVENT_BUS.register(new HallwayManager());
        MinecraftForge.EVENT_BUS.register(new WindowStalkerManager());
        MinecraftForge.EVENT_BUS.register(new GiftManager());
        MinecraftForge.EVENT_BUS.register(new ForceLookManager());
        MinecraftForge.EVENT_BUS.register(new BedStalkerManager());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // No extra registrations needed right now.
    }

    /**
     * Runs once during loading, after the entity types exist. Each put pairs a registered type
     * with the attribute set built from its entity class's createAttributes() and then m_22265_().
     * Each of the seven types listed here gets its own freshly built set.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.STALKER.get(), StalkerEntity.createAttributes().m_22265_());
        // A separate entity type that shares the Stalker's attributes.
        event.put(ModEntities.COMING_FOR_YOU.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.ONLOOKER.get(), OnlookerEntity.createAttributes().m_22265_());
        event.put(ModEntities.IT.get(), ItEntity.createAttributes().m_22265_());
        event.put(ModEntities.WINDOW_STALKER.get(), WindowStalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.FORCELOOK.get(), ForceLookEntity.createAttributes().m_22265_());
        event.put(ModEntities.BED_STALKER.get(), BedStalkerEntity.createAttributes().m_22265_());
    }
}
