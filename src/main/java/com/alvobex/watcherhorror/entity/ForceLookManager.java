/*
 * Decides when a ForceLookEntity appears for each player. At the end of every server tick, each
 * online player without a live one gets an independent random roll against the configured per-tick
 * chance, and an operator command forces the same spawn for the player who runs it. A static map
 * from player UUID to entity UUID records who is being followed, and hasActive checks it against
 * the player's current level and drops stale entries. spawnFor tries three distances along the
 * player's view, spawns at the first spot with room and ground, and plays a sound to the player.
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
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ForceLookManager {
    /**
     * Maps player UUID to entity UUID; entries are added on spawn and removed only by hasActive
     * once the entity is gone or dead.
     */
    private static final Map<UUID, UUID> ACTIVE = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Acting only in the END phase makes the roll happen once per server tick rather than once
        // per phase.
        if (event.phase != TickEvent.Phase.END) return;
        double chancePerTick = StalkerConfig.FORCELOOK_SPAWN_CHANCE_PER_TICK.get();
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            if (hasActive(player)) continue;
            // Each player rolls separately; with a chance of 0.0005 a player waits about 2000
            // ticks, roughly 100 seconds, on average.
            if (player.m_217043_().m_188500_() < chancePerTick) spawnFor(player);
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Needs permission level 2 and a player as the sender; each failure sends an error and
        // returns 0, while success returns 1.
        dispatcher.register(Commands.m_82127_("summonFORCELOOK")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    Entity sender = source.m_81373_();
                    if (!(sender instanceof ServerPlayer player)) {
                        source.m_81352_(Component.m_237113_("Only a player can summon FORCELOOK."));
                        return 0;
                    }
                    if (hasActive(player)) {
                        source.m_81352_(Component.m_237113_("FORCELOOK is already active for you."));
                        return 0;
                    }
                    if (!spawnFor(player)) {
                        source.m_81352_(Component.m_237113_("Could not find a suitable position for FORCELOOK."));
                        return 0;
                    }
                    source.m_288197_(() -> Component.m_237113_("FORCELOOK has found you."), false);
                    return 1;
                }));
    }

    private static boolean hasActive(ServerPlayer player) {
        UUID entityId = ACTIVE.get(player.m_20148_());
        if (entityId == null) return false;
        // The entity is looked up only in the player's current level, so one left in another level
        // counts as not active.
        Entity entity = player.m_284548_().m_8791_(entityId);
        if (entity instanceof ForceLookEntity && entity.m_6084_()) return true;
        // A stale entry, where the entity is missing, dead or of another class, is dropped here,
        // which lets the player get a new spawn.
        ACTIVE.remove(player.m_20148_());
        return false;
    }

    private static boolean spawnFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double spawnDistance = StalkerConfig.FORCELOOK_SPAWN_DISTANCE.get();

        Vec3 eye = player.m_20299_(1.0F);
        Vec3 look = player.m_20252_(1.0F);

        // Three candidate distances: the configured one, 2 closer but never under 4, and 3
        // farther. With 10 they are 10, 8 and 13; with 5 they are 5, 4 and 8.
        double[] tries = new double[] {
                spawnDistance,
                Math.max(4.0D, spawnDistance - 2.0D),
                spawnDistance + 3.0D
        };

        for (double d : tries) {
            double x = eye.f_82479_ + look.f_82479_ * d;
            // Horizontal position follows the view from the eyes while height stays at the
            // player's feet, so looking up or down only shortens the horizontal reach.
            double y = player.m_20186_();
            double z = eye.f_82481_ + look.f_82481_ * d;
            BlockPos feet = BlockPos.m_274561_(x, y, z);
            // The next distance is tried when this spot is inside blocks or has no ground under it.
            if (!StalkerManager.hasRoomAt(level, feet)
                    || level.m_8055_(feet.m_7495_()).m_60812_(level, feet.m_7495_()).m_83281_()) continue;
            // Difficulty is taken at the player's block, not at the spawn spot.
            DifficultyInstance difficulty = level.m_6436_(player.m_20183_());

            // The initial yaw points at the player's feet position; the entity re-aims at the eyes
            // on its own tick.
            float yaw = StalkerManager.yawTowards(x, z, player.m_20185_(), player.m_20189_());

            ForceLookEntity force = new ForceLookEntity(ModEntities.FORCELOOK.get(), level);
            force.m_7678_(x, y, z, yaw, 0.0F);
            force.f_20883_ = yaw;
            force.f_20885_ = yaw;
            force.m_6518_(level, difficulty, MobSpawnType.EVENT, null, null);
            // The target is set before m_7967_ adds the entity, so its first step finds a target
            // instead of removing itself.
            force.setTargetPlayer(player);
            level.m_7967_(force);
            ACTIVE.put(player.m_20148_(), force.m_20148_());

            player.m_6330_(ModSounds.IT_SPAWN.get(), SoundSource.MASTER, 3.0F, 0.7F);
            return true;
        }
        // False only when all three candidate spots fail.
        return false;
    }
}
