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
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Server-side director. Each tick it rolls for a possible spawn, picking the Stalker or
 * Coming For You (50/50). Also tracks the active hunter entity - one active hunt per player.
 */
public class StalkerManager {

    // Active hunter per player. Prevents stacking.
    // Map: Player UUID -> Stalker Entity UUID
    private static final Map<UUID, UUID> ACTIVE_STALKERS = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // The event fires in two phases; acting only on END keeps this to one roll per player per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Compared against a uniform draw in [0, 1) for each eligible player on each tick. For
        // example, 0.0001 gives roughly one spawn per 10000 ticks, about 500 seconds at 20 ticks
        // per second. A value of 0 never spawns and 1 or more spawns on every eligible tick.
        double chance = StalkerConfig.SPAWN_CHANCE_PER_TICK.get();

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // Don't stack with the window stalker.
            if (WindowStalkerManager.hasActiveWindowStalker(player)) continue;

            // While inside a hallway, skip the normal encounter rolls entirely.
            if (HallwayManager.isInHallway(player)) continue;

            // If one is already actively hunting this player, do nothing. Neither encounter
            // can stack.
            if (hasActiveStalker(player)) continue;

            // The same player random source drives both this roll and the 50/50 pick below.
            if (player.m_217043_().m_188500_() < chance) {
                // 50/50 between the two encounter types.
                if (player.m_217043_().m_188499_()) {
                    spawnStalkerFor(player);
                } else {
                    spawnComingForYouFor(player);
                }
            }
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Returns 0 without spawning when this player's tracked Stalker is still alive, and 1
        // after spawning.
        dispatcher.register(Commands.m_82127_("summonstalker")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    Entity sender = source.m_81373_();
                    if (sender instanceof ServerPlayer player) {
                        if (hasActiveStalker(player)) {
                            source.m_81352_(Component.m_237113_("The Stalker is already hunting you."));
                            return 0;
                        }
                        spawnStalkerFor(player);
                        source.m_288197_(() -> Component.m_237113_("Something is watching you now..."), false);
                        return 1;
                    }
                    source.m_81352_(Component.m_237113_("Only a player can be haunted by the Stalker."));
                    return 0;
                }));

        // Has no active-hunter check. A new spawn overwrites the player's map entry, so a previous
        // hunter stays in the world but is no longer tracked. Non-player senders get 0 and no
        // message.
        dispatcher.register(Commands.m_82127_("summoncomingforyou")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    Entity sender = source.m_81373_();
                    if (sender instanceof ServerPlayer player) {
                        spawnComingForYouFor(player);
                        source.m_288197_(() -> Component.m_237113_("It is coming for you..."), false);
                        return 1;
                    }
                    return 0;
                }));
    }

    /**
     * Drops the map entry first, so the entry is gone even when the entity can't be found in the
     * player's level. Does nothing when no hunter is tracked.
     */
    public static void clearActiveStalker(ServerPlayer player) {
        UUID stalkerUUID = ACTIVE_STALKERS.remove(player.m_20148_());
        if (stalkerUUID == null) return;
        Entity entity = player.m_284548_().m_8791_(stalkerUUID);
        if (entity instanceof StalkerEntity stalker && stalker.m_6084_()) {
            stalker.m_146870_();
        }
    }

    // --- Shared helpers used by other mechanics (window stalker, hallways) ---

    /** True if the player's registered Stalker exists in the player's level and is alive; drops stale entries. */
    public static boolean hasActiveStalker(ServerPlayer player) {
        UUID stalkerUUID = ACTIVE_STALKERS.get(player.m_20148_());
        if (stalkerUUID == null) return false;

        // Only the player's current level is searched, so a hunter in another level counts as
        // stale and its entry is dropped.
        Entity entity = player.m_284548_().m_8791_(stalkerUUID);
        if (entity instanceof StalkerEntity stalker && stalker.m_6084_()) {
            return true;
        }

        // A query with a side effect: removing dead or missing entries keeps them from blocking
        // new spawns forever.
        ACTIVE_STALKERS.remove(player.m_20148_());
        return false;
    }

    /**
     * Places the Stalker on a circle of radius SPAWN_DISTANCE around the player. For example,
     * distance 32 at angle 0 gives (x + 32, z).
     */
    private static void spawnStalkerFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double dist = StalkerConfig.SPAWN_DISTANCE.get();
        // Pick a random horizontal angle around the player.
        double angle = player.m_217043_().m_188500_() * Math.PI * 2.0;
        double sx = player.m_20185_() + Math.cos(angle) * dist;
        double sz = player.m_20189_() + Math.sin(angle) * dist;
        // Math.floor keeps negative coordinates in the right column: -0.5 maps to column -1, not
        // 0.
        int groundY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (int) Math.floor(sx), (int) Math.floor(sz));
        // The height never goes below one above the level value, whatever the heightmap returns.
        double sy = Math.max(groundY, level.m_141937_() + 1);
        spawnStalkerAt(player, sx, sy, sz);
    }

    /** Spawns the "coming for you" ground approacher SPAWN_DISTANCE blocks away and plays its sound. */
    public static void spawnComingForYouFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double dist = StalkerConfig.SPAWN_DISTANCE.get();
        double angle = player.m_217043_().m_188500_() * Math.PI * 2.0;
        double sx = player.m_20185_() + Math.cos(angle) * dist;
        double sz = player.m_20189_() + Math.sin(angle) * dist;
        double sy = Math.max(
                level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        (int) Math.floor(sx), (int) Math.floor(sz)),
                level.m_141937_() + 1);

        BlockPos pos = new BlockPos((int) sx, (int) sy, (int) sz);
        float yaw = yawTowards(sx, sz, player.m_20185_(), player.m_20189_());

        ComingForYouEntity e = new ComingForYouEntity(ModEntities.COMING_FOR_YOU.get(), level);
        // Body and head yaw are set too, so it faces the player from its first tick.
        e.m_7678_(sx, sy, sz, yaw, 0f);
        e.f_20883_ = yaw;
        e.f_20885_ = yaw;
        e.m_6518_(level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
        e.setTargetPlayer(player);
        level.m_7967_(e);

        // Register it as the player's active hunter.
        ACTIVE_STALKERS.put(player.m_20148_(), e.m_20148_());
        // Played only to this player and not from the entity's position, at volume 3.
        player.m_6330_(ModSounds.COMING_FOR_YOU.get(),
                SoundSource.MASTER, 3.0f, 1.0f);
    }

    /** Registers a Stalker as the player's active hunter. */
    public static void trackActiveStalker(ServerPlayer player, StalkerEntity stalker) {
        ACTIVE_STALKERS.put(player.m_20148_(), stalker.m_20148_());
    }

    /**
     * Doesn't check for an existing hunter. The new Stalker replaces whatever was tracked for this
     * player.
     */
    public static void spawnStalkerAt(ServerPlayer player, double sx, double sy, double sz) {
        ServerLevel level = player.m_284548_();
        BlockPos pos = new BlockPos((int) sx, (int) sy, (int) sz);
        DifficultyInstance difficulty = level.m_6436_(pos);

        float yaw = yawTowards(sx, sz, player.m_20185_(), player.m_20189_());

        StalkerEntity stalker = new StalkerEntity(ModEntities.STALKER.get(), level);
        stalker.m_7678_(sx, sy, sz, yaw, 0f);
        stalker.f_20883_ = yaw;
        stalker.f_20885_ = yaw;
        stalker.m_6518_(level, difficulty, MobSpawnType.EVENT, null, null);
        stalker.setTargetPlayer(player);
        level.m_7967_(stalker);

        ACTIVE_STALKERS.put(player.m_20148_(), stalker.m_20148_());

        // Non-positional announce sound played to the player.
        player.m_6330_(ModSounds.IT_SPAWN.get(), SoundSource.MASTER, 3.0f, 0.7f);
    }

    /** True when neither the block at feet nor the one above it has a collision shape. */
    static boolean hasRoomAt(ServerLevel level, BlockPos feet) {
        return level.m_8055_(feet).m_60812_(level, feet).m_83281_()
                && level.m_8055_(feet.m_7494_()).m_60812_(level, feet.m_7494_()).m_83281_();
    }

    /**
     * Heading in degrees from (fromX, fromZ) to (toX, toZ); height is ignored. Uses the same
     * formula as WindowStalkerEntity.faceExactlyAt.
     */
    static float yawTowards(double fromX, double fromZ, double toX, double toZ) {
        double dx = toX - fromX;
        double dz = toZ - fromZ;
        return (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0f;
    }

    public static void ambushAt(ServerPlayer player, double sx, double sy, double sz) {
        // Reuse the existing Stalker if one is already tracked for this player.
        UUID existing = ACTIVE_STALKERS.get(player.m_20148_());
        if (existing != null) {
            Entity e = player.m_284548_().m_8791_(existing);
            if (e instanceof StalkerEntity s && s.m_6084_()) {
                s.teleportForAmbush(sx, sy, sz, player);
                // This path plays the same announce sound as spawnStalkerAt, so both ambush
                // outcomes sound alike.
                player.m_6330_(ModSounds.IT_SPAWN.get(), SoundSource.MASTER, 3.0f, 0.7f);
                return;
            }
            // Tracked but gone/dead - drop the stale entry and spawn fresh below.
            ACTIVE_STALKERS.remove(player.m_20148_());
        }
        // No existing stalker: spawn one at this position.
        spawnStalkerAt(player, sx, sy, sz);
    }

    /**
     * 100 ticks is 5 seconds at 20 ticks per second.
     */
    public static void applyDarkness(Player player) {
        // Darkness effect with short duration, amplifier 0, no particles
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false, false));
    }

    public static void updateDistanceActionBar(Player player, double distanceSq) {
        // Takes a squared distance. For example, 100 shows 10 and 110.25 (10.5 blocks) rounds to
        // 11.
        int distBlocks = (int) Math.round(Math.sqrt(distanceSq));
        player.m_5661_(Component.m_237113_("It is " + distBlocks + " blocks away from you."), true);
    }
}
