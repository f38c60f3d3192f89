/*
 * Drives the bed stalker from a server tick handler and a permission-level-2 command, which share
 * two static maps keyed by player UUID. One map counts each player's consecutive sleeping ticks,
 * and the other holds the UUID of that player's stalker. Ten ticks into a sleep, a configured
 * chance may spawn a stalker beside a nearby bed. On waking, a second chance either starts a
 * pounce or discards the stalker. The tracked stalker is always looked up in the player's current
 * level, and entries whose entity is gone or dead are dropped.
 */
package com.alvobex.watcherhorror.entity;

import com.mojang.brigadier.CommandDispatcher;
import com.alvobex.watcherhorror.StalkerConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BedStalkerManager {

    // playerUUID -> stalkerEntity UUID
    private static final Map<UUID, UUID> ACTIVE = new HashMap<>();
    // playerUUID -> consecutive sleep ticks
    private static final Map<UUID, Integer> SLEEP_TICKS = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in more than one phase, and handling only START runs this logic once per
        // server tick, before the stalker's own tick would discard it for a player who woke up.
        if (event.phase != TickEvent.Phase.START) return;
        for (var player : event.getServer().m_6846_().m_11314_()) {
            UUID pid = player.m_20148_();
            if (player.m_5803_()) {
                // The count keeps rising while the player sleeps, so ticks == 10 is hit once per
                // sleep. If a stalker is still active at that tick, no roll happens later in the
                // same sleep.
                int ticks = SLEEP_TICKS.getOrDefault(pid, 0) + 1;
                SLEEP_TICKS.put(pid, ticks);
                if (ticks == 10 && !hasActive(player)) {
                    if (player.m_217043_().m_188500_() < StalkerConfig.BED_STALKER_SPAWN_CHANCE_ON_SLEEP.get()) {
                        spawnFor(player);
                    }
                }
            } else {
                // Clearing the count on any awake tick restarts the ten-tick wait for the next
                // sleep.
                SLEEP_TICKS.remove(pid);
                // Player woke up — try pouncing on their active stalker
                UUID eid = ACTIVE.get(pid);
                if (eid != null) {
                    Entity e = player.m_284548_().m_8791_(eid);
                    if (e instanceof BedStalkerEntity stalker && stalker.m_6084_()) {
                        if (!stalker.isPouncing()) {
                            // The entry is removed first and put back only on a pounce. A pouncing
                            // stalker therefore stays tracked until it is discarded and the lookup
                            // clears it. On later awake ticks, a stalker that is already pouncing
                            // is left alone.
                            ACTIVE.remove(pid);
                            if (player.m_217043_().m_188500_() < StalkerConfig.BED_STALKER_POUNCE_CHANCE.get()) {
                                stalker.triggerPounce(player);
                                ACTIVE.put(pid, eid); // keep tracking while pouncing
                            } else {
                                stalker.m_146870_();
                            }
                        }
                    } else {
                        // The entity is missing from the player's current level or is dead, so its
                        // entry is dropped.
                        ACTIVE.remove(pid);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(
                Commands.m_82127_("summonbedstalker")
                        .requires(src -> src.m_6761_(2))
                        .executes(ctx -> {
                            var sender = ctx.getSource().m_81373_();
                            if (sender instanceof ServerPlayer player) {
                                if (hasActive(player)) {
                                    ctx.getSource().m_81352_(Component.m_237113_("The Bed Stalker is already active."));
                                    return 0;
                                }
                                if (!spawnFor(player)) {
                                    ctx.getSource().m_81352_(Component.m_237113_("No bed found nearby."));
                                    return 0;
                                }
                                ctx.getSource().m_288197_(() -> Component.m_237113_("The Bed Stalker is waiting."), false);
                                return 1;
                            }
                            ctx.getSource().m_81352_(Component.m_237113_("Only a player can summon the Bed Stalker."));
                            return 0;
                        })
        );
    }

    private static boolean hasActive(ServerPlayer player) {
        UUID id = ACTIVE.get(player.m_20148_());
        if (id == null) return false;
        // The lookup covers only the player's current level, so a stalker left in another level
        // counts as gone.
        Entity e = player.m_284548_().m_8791_(id);
        if (e instanceof BedStalkerEntity stalker && stalker.m_6084_()) return true;
        ACTIVE.remove(player.m_20148_());
        return false;
    }

    private static boolean spawnFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        BlockPos foot = findBedFoot(level, player.m_20183_());
        if (foot == null) return false;

        BlockState state = level.m_8055_(foot);
        Direction facing = state.m_61143_(BedBlock.f_54117_);

        // Step away from the bed's foot until a block without collision is found (up to 3 extra steps)
        BlockPos entityPos = foot.m_121945_(facing.m_122424_());
        for (int i = 0; i < 3 && !level.m_8055_(entityPos).m_60812_(level, entityPos).m_83281_(); i++) {
            entityPos = entityPos.m_121945_(facing.m_122424_());
        }
        // This check is repeated because the loop also stops after its third step. For a
        // north-facing bed with its foot at (0, 64, 0), the positions (0, 64, 1) through (0, 64,
        // 4) are tried, and all four having collision gives false.
        if (!level.m_8055_(entityPos).m_60812_(level, entityPos).m_83281_()) return false;

        // Centred on the block in X and Z, standing on its bottom face.
        double sx = entityPos.m_123341_() + 0.5;
        double sy = entityPos.m_123342_();
        double sz = entityPos.m_123343_() + 0.5;

        // Initial yaw opposite to the bed's facing
        float yaw = facing.m_122435_() + 180f;

        BedStalkerEntity stalker = new BedStalkerEntity(ModEntities.BED_STALKER.get(), level);
        stalker.m_7678_(sx, sy, sz, yaw, 0f);
        // Spawn setup uses the difficulty at the player's position. The target is set before the
        // entity is added, so its first update finds a player.
        stalker.m_6518_(level, level.m_6436_(player.m_20183_()), MobSpawnType.EVENT, null, null);
        stalker.setTargetPlayer(player);
        level.m_7967_(stalker);

        // Recorded only after the add, replacing any earlier entry for this player.
        ACTIVE.put(player.m_20148_(), stalker.m_20148_());
        return true;
    }

    private static BlockPos findBedFoot(ServerLevel level, BlockPos center) {
        // Scans the 5x5x5 cube around the player in dx, dy, dz order and takes the first bed block
        // met, which need not be the closest. A head half is mapped back one step against its
        // facing to reach the foot.
        for (int dx = -2; dx <= 2; dx++)
        for (int dy = -2; dy <= 2; dy++)
        for (int dz = -2; dz <= 2; dz++) {
            BlockPos pos = center.m_7918_(dx, dy, dz);
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() instanceof BedBlock) {
                Direction facing = state.m_61143_(BedBlock.f_54117_);
                if (state.m_61143_(BedBlock.f_49440_) == BedPart.HEAD) {
                    return pos.m_121945_(facing.m_122424_());
                }
                return pos;
            }
        }
        return null;
    }
}
