/*
 * Spawns at most one OnlookerEntity per online player, either from a random per-player roll at the
 * end of each server tick or from the op-level /summononlooker command. Both paths call
 * hasActiveOnlooker before spawnOnlookerFor. They share a static map from player UUID to onlooker
 * UUID, which spawning fills and the check prunes once its entity is missing or dead. Each
 * onlooker is placed on the surface at a fixed horizontal distance from its player, facing them.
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
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class OnlookerManager {
    /** playerUUID -> active OnlookerEntity UUID. One Onlooker per player at a time. */
    private static final Map<UUID, UUID> ACTIVE_ONLOOKERS = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires in both START and END phases, so filtering to END gives each player
        // exactly one roll per tick.
        if (event.phase != TickEvent.Phase.END)
            return;

        // Per-player, per-tick probability: for example, 0.0005 averages one spawn every 2000
        // ticks, about 100 seconds at 20 ticks per second.
        double chance = StalkerConfig.ONLOOKER_SPAWN_CHANCE_PER_TICK.get();
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            if (hasActiveOnlooker(player))
                continue;
            if (player.m_217043_().m_188500_() < chance) {
                spawnOnlookerFor(player);
            }
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("summononlooker")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    Entity executor = source.m_81373_();
                    // Console or command-block sources have no player entity, so they get an error
                    // and a result of 0.
                    if (!(executor instanceof ServerPlayer player)) {
                        source.m_81352_(Component.m_237113_("Only a player can be watched by an Onlooker."));
                        return 0;
                    }
                    if (hasActiveOnlooker(player)) {
                        source.m_81352_(Component.m_237113_("An Onlooker is already watching you."));
                        return 0;
                    }
                    spawnOnlookerFor(player);
                    source.m_288197_(() -> Component.m_237113_("Something is standing in the distance, staring..."), false);
                    return 1;
                }));
    }

    /**
     * True if this player already has a living OnlookerEntity. Cheap check: look up the
     * player's tracked UUID and confirm it is still alive in the player's current level.
     */
    private static boolean hasActiveOnlooker(ServerPlayer player) {
        UUID id = ACTIVE_ONLOOKERS.get(player.m_20148_());
        if (id == null)
            return false;
        // The lookup only searches the player's current level, so after a dimension change the
        // onlooker is not found, its entry is dropped and a new one may spawn.
        Entity existing = player.m_284548_().m_8791_(id);
        if (existing instanceof OnlookerEntity onlooker && onlooker.m_6084_()) {
            return true;
        }
        ACTIVE_ONLOOKERS.remove(player.m_20148_());
        return false;
    }

    private static void spawnOnlookerFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        double maxDistance = StalkerConfig.ONLOOKER_SPAWN_DISTANCE.get();
        // The angle is uniform over a full circle, while the radius is always the configured
        // maximum: with a distance of 64 and an angle of π/2, dx is about 0 and dz is 64.
        double angle = player.m_217043_().m_188500_() * Math.PI * 2.0;
        double dx = Math.cos(angle) * maxDistance;
        double dz = Math.sin(angle) * maxDistance;

        double spawnX = player.m_20185_() + dx;
        double spawnZ = player.m_20189_() + dz;

        // Snap to the world surface so it perches on top of terrain at any elevation. Never go
        // below one block above the level's minimum build height.
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (int) Math.floor(spawnX), (int) Math.floor(spawnZ));
        // Keeps the spawn at least one block above the minimum build height even if the heightmap
        // reports a lower surface.
        double spawnY = Math.max(surfaceY, level.m_141937_() + 1);

        BlockPos pos = new BlockPos((int) spawnX, (int) spawnY, (int) spawnZ);
        DifficultyInstance difficulty = level.m_6436_(pos);

        // The yaw points from the spawn point toward the player, so the onlooker starts out
        // staring at them.
        float yaw = StalkerManager.yawTowards(spawnX, spawnZ, player.m_20185_(), player.m_20189_());

        OnlookerEntity onlooker = new OnlookerEntity(ModEntities.ONLOOKER.get(), level);
        onlooker.m_7678_(spawnX, spawnY, spawnZ, yaw, 0f);
        // Body and head yaw are set as well, so they start aligned with the view yaw.
        onlooker.f_20883_ = yaw;
        onlooker.f_20885_ = yaw;
        // Runs spawn initialization as an EVENT spawn with no group data and no tag, before the
        // target is set and the entity is added.
        onlooker.m_6518_(level, difficulty, MobSpawnType.EVENT, null, null);
        onlooker.setTargetPlayer(player);
        level.m_7967_(onlooker);

        // Recording the UUID after adding the entity lets later hasActiveOnlooker calls find it in
        // the level.
        ACTIVE_ONLOOKERS.put(player.m_20148_(), onlooker.m_20148_());
    }
}
