/*
 * Registers eight entity types in one deferred register under the "donotlookatthem" namespace.
 * Each constant is a RegistryObject whose supplier builds its EntityType only when the register
 * runs, so a value such as IT can be read with get() only after that; ItManager calls
 * ModEntities.IT.get() each time it spawns an It. Seven entries use MobCategory.MONSTER and
 * GIFT_BOX uses MobCategory.MISC.
 */
package com.alvobex.watcherhorror.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * The namespace string is the prefix of every id registered here, and ModSounds registers
     * under the same string.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "donotlookatthem");

    /**
     * The name given to register and the string passed to the builder's last call are the same for
     * each entry, so they should be changed together.
     */
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER = ENTITY_TYPES.register("stalker",
            () -> EntityType.Builder.<StalkerEntity>m_20704_(StalkerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8f, 2.9f)
                    .m_20702_(16)
                    .m_20712_("stalker"));

    public static final RegistryObject<EntityType<ComingForYouEntity>> COMING_FOR_YOU = ENTITY_TYPES.register("coming_for_you",
            () -> EntityType.Builder.<ComingForYouEntity>m_20704_(ComingForYouEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8f, 2.9f)
                    .m_20702_(16)
                    .m_20712_("coming_for_you"));

    public static final RegistryObject<EntityType<OnlookerEntity>> ONLOOKER = ENTITY_TYPES.register("onlooker",
            () -> EntityType.Builder.<OnlookerEntity>m_20704_(OnlookerEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 2.6f)
                    .m_20702_(20)
                    .m_20712_("onlooker"));

    /**
     * ItManager builds this type with new ItEntity(ModEntities.IT.get(), level) and then checks
     * for clear space at the feet block, so changing the 1.0f and 2.0f values here does not change
     * that check.
     */
    public static final RegistryObject<EntityType<ItEntity>> IT = ENTITY_TYPES.register("it",
            () -> EntityType.Builder.<ItEntity>m_20704_(ItEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 2.0f)
                    .m_20702_(16)
                    .m_20712_("it"));

    public static final RegistryObject<EntityType<WindowStalkerEntity>> WINDOW_STALKER = ENTITY_TYPES.register("window_stalker",
            () -> EntityType.Builder.<WindowStalkerEntity>m_20704_(WindowStalkerEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 2.6f)
                    .m_20702_(20)
                    .m_20712_("window_stalker"));

    /**
     * FORCELOOK, BED_STALKER and GIFT_BOX are the only entries that add the m_20717_(1) call to
     * their builder chain.
     */
    public static final RegistryObject<EntityType<ForceLookEntity>> FORCELOOK = ENTITY_TYPES.register("forcelook",
            () -> EntityType.Builder.<ForceLookEntity>m_20704_(ForceLookEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 3.0f)
                    .m_20702_(32)
                    .m_20717_(1)
                    .m_20712_("forcelook"));

    public static final RegistryObject<EntityType<BedStalkerEntity>> BED_STALKER = ENTITY_TYPES.register("bed_stalker",
            () -> EntityType.Builder.<BedStalkerEntity>m_20704_(BedStalkerEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 3.0f)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("bed_stalker"));

    /**
     * GIFT_BOX is the only type registered in MobCategory.MISC; every other entry here is MONSTER.
     */
    public static final RegistryObject<EntityType<GiftBoxEntity>> GIFT_BOX = ENTITY_TYPES.register("gift_box",
            () -> EntityType.Builder.<GiftBoxEntity>m_20704_(GiftBoxEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 0.75f)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("gift_box"));
}
