package com.alvobex.watcherhorror.entity;

import com.mojang.brigadier.CommandDispatcher;
import com.alvobex.watcherhorror.StalkerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Spawns a {@link WindowStalkerEntity} on the outside of a window near a player, either by a
 * random roll each server tick or through the summonwindowstalker command.
 */
public class WindowStalkerManager {

    /**
     * Not saved, so it is true again after every restart. Each use of the command flips it.
     */
    private static boolean enabled = true;
    // Active window stalker per player (player UUID -> entity UUID).
    private static final Map<UUID, UUID> ACTIVE = new HashMap<>();

    /** Distance of the face below the top of the model, as a fraction of its render height. */
    private static final double FACE_HEIGHT_FRACTION = 0.14;

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!enabled) return;

        double chance = StalkerConfig.WINDOW_STALKER_SPAWN_CHANCE_PER_TICK.get();
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // Only a live window stalker blocks this roll. An active Stalker hunt does not.
            if (hasActive(player)) continue;
            if (player.m_217043_().m_188500_() < chance) {
                trySpawn(player);
            }
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(Commands.m_82127_("summonwindowstalker")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    Entity sender = source.m_81373_();
                    if (sender instanceof ServerPlayer player) {
                        // The command also toggles automatic spawning.
                        enabled = !enabled;
                        // Short-circuit: no search happens while this player already has one.
                        boolean spawned = !hasActive(player) && trySpawn(player);
                        source.m_288197_(() -> Component.m_237113_(
                                (spawned ? "The Window Stalker has appeared. " : "Couldn't find a window nearby. ")
                                        + "Automatic Window Stalker spawns are now "
                                        + (enabled ? "ENABLED" : "DISABLED") + "."), false);
                        return 1;
                    }
                    source.m_81352_(Component.m_237113_("Only a player can summon the Window Stalker."));
                    return 0;
                }));
    }

    public static boolean hasActiveWindowStalker(ServerPlayer player) {
        return hasActive(player);
    }

    // Checks whether this player's tracked window stalker is still alive; drops a dead entry so
    // it doesn't block future spawns.
    private static boolean hasActive(ServerPlayer player) {
        UUID id = ACTIVE.get(player.m_20148_());
        if (id == null) return false;
        Entity entity = player.m_284548_().m_8791_(id);
        if (entity instanceof WindowStalkerEntity w && w.m_6084_()) return true;
        ACTIVE.remove(player.m_20148_());
        return false;
    }

    private static boolean isWindow(BlockState state) {
        Block block = state.m_60734_();
        return block instanceof AbstractGlassBlock
                || block == Blocks.f_50185_
                || block instanceof StainedGlassPaneBlock;
    }

    /**
     * Scans (2r + 1) x 9 x (2r + 1) blocks, 4 below to 4 above the player. For example, radius 8
     * means 2601 lookups. The radius is truncated to a whole number.
     */
    private static boolean trySpawn(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        int radius = (int) StalkerConfig.WINDOW_STALKER_SEARCH_RADIUS.get().doubleValue();
        RandomSource random = player.m_217043_();
        BlockPos center = player.m_20183_();
        List<BlockPos> candidates = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos windowPos = center.m_7918_(dx, dy, dz);
                    if (!isWindow(level.m_8055_(windowPos))) continue;
                    candidates.add(windowPos);
                }
            }
        }
        // Shuffle so a random window is picked among those with room next to them.
        Collections.shuffle(candidates, new Random(random.m_188505_()));
        // The first shuffled window with free space next to it wins. Returns false when none has
        // any.
        for (BlockPos windowPos : candidates) {
            BlockPos spawnPos = findAdjacentAir(level, windowPos, center);
            if (spawnPos == null) continue;
            spawnAt(player, level, spawnPos);
            return true;
        }
        return false;
    }

    // Of the horizontal neighbours with two blocks of air, picks the one farthest from the
    // player, i.e. the far side of the window.
    @Nullable
    private static BlockPos findAdjacentAir(ServerLevel level, BlockPos windowPos, BlockPos playerPos) {
        BlockPos best = null;
        // Starting below any real distance makes the first qualifying neighbour win. On ties the
        // earlier direction is kept, because the comparison is strict.
        double bestDistSqr = -1.0;
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos candidate = windowPos.m_121945_(dir);
            if (level.m_8055_(candidate).m_60795_() && level.m_8055_(candidate.m_7494_()).m_60795_()) {
                double distSqr = candidate.m_123331_(playerPos);
                if (distSqr > bestDistSqr) {
                    bestDistSqr = distSqr;
                    best = candidate;
                }
            }
        }
        return best;
    }

    private static void spawnAt(ServerPlayer player, ServerLevel level, BlockPos pos) {
        DifficultyInstance difficulty = level.m_6436_(pos);
        // Aimed from the block centre, where the entity is placed.
        float yaw = StalkerManager.yawTowards(pos.m_123341_() + 0.5, pos.m_123343_() + 0.5,
                player.m_20185_(), player.m_20189_());
        // Place the feet so the face lines up with the middle of the window block.
        double renderHeight = StalkerConfig.WINDOW_STALKER_RENDER_HEIGHT_BLOCKS.get();
        double windowCenterY = pos.m_123342_() + 0.5;
        // For example, a render height of 3 puts the face 2.58 above the feet; a window at y 64 has
        // its centre at 64.5, giving feet at 61.92.
        double faceHeightAboveFeet = renderHeight * (1 - FACE_HEIGHT_FRACTION);
        double feetY = windowCenterY - faceHeightAboveFeet;

        WindowStalkerEntity windowStalker = new WindowStalkerEntity(ModEntities.WINDOW_STALKER.get(), level);
        windowStalker.m_7678_(pos.m_123341_() + 0.5, feetY, pos.m_123343_() + 0.5, yaw, 0.0F);
        windowStalker.f_20883_ = yaw;
        windowStalker.f_20885_ = yaw;
        windowStalker.m_6518_(level, difficulty, MobSpawnType.EVENT, null, null);
        windowStalker.setTargetPlayer(player);
        level.m_7967_(windowStalker);

        // Registered after being added, so hasActive finds it by this UUID.
        ACTIVE.put(player.m_20148_(), windowStalker.m_20148_());
        player.m_6330_(ModSounds.WINDOW_STALKER.get(), SoundSource.MASTER, 3.0f, 1.0f);
    }
}
