/*
 * Sends players into a long enclosed corridor in the overworld with a stalker, and brings them
 * back to where they were. A main-hand right-click on a door first offers the interaction to
 * GiftManager; if no gift fires, the event is enabled and the player isn't already inside, a
 * configured chance pulls them in. pullIntoHallway builds the corridor if it is missing, stores
 * the return point in IN_HALLWAY, teleports the player and spawns a hallway-mode StalkerEntity.
 * onPlayerCaught, also run on logout, removes the entry and teleports the player back. Death only
 * drops the entry.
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
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HallwayManager {
    /**
     * Static and never persisted. Whether the corridor is built is read from the level itself, so
     * a new world gets its own.
     */
    private static boolean enabled = true;

    /**
     * The corridor runs along X from 998000 to 1002000 at Z 1000000. Its floor is at Y 99, the
     * walkable space spans Y 100 to 102 with an interior three blocks wide, and the ceiling is at
     * Y 103.
     */
    private static final int HALLWAY_CENTER_X = 1_000_000;
    private static final int HALLWAY_CENTER_Z = 1_000_000;
    private static final int HALLWAY_FLOOR_Y  = 100;
    private static final int HALLWAY_HALF_LENGTH = 2000;

    /**
     * Holds the dimension, position and rotation captured just before the teleport, used by
     * onPlayerCaught to put the player back.
     */
    private record ReturnInfo(ResourceKey<Level> dimension, double x, double y, double z, float yaw, float pitch) {}

    /**
     * An entry means the player is in the hallway and holds where to send them back. Entries are
     * dropped on catch, death or logout; a logout sends the player back first.
     */
    private static final Map<UUID, ReturnInfo> IN_HALLWAY = new HashMap<>();

    private static final String TAG_HALLWAY_VISITS = "DoNotLookAtThem_HallwayVisits";

    // ─────────────────────────────────────────────────────────────────────────
    // COMMANDS
    // ─────────────────────────────────────────────────────────────────────────
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("togglehallway")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    // Flips a static flag shared by the whole server. It only gates chance-based
                    // pulls; the testhallway command and gift doors ignore it.
                    enabled = !enabled;
                    ctx.getSource().m_288197_(
                            () -> Component.m_237113_("Door hallway event is now " + (enabled ? "ENABLED" : "DISABLED")),
                            true
                    );
                    return 1;
                }));

        dispatcher.register(Commands.m_82127_("testhallway")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    Entity commandEntity = ctx.getSource().m_81373_();
                    if (commandEntity instanceof ServerPlayer player) {
                        // Refusing here keeps the stored return point from being overwritten with
                        // a position inside the corridor, which would strand the player.
                        if (IN_HALLWAY.containsKey(player.m_20148_())) {
                            ctx.getSource().m_81352_(Component.m_237113_("You are already in the hallway."));
                            return 0;
                        }
                        pullIntoHallway(player);
                        ctx.getSource().m_288197_(() -> Component.m_237113_("Hallway test triggered."), true);
                        return 1;
                    }

                    ctx.getSource().m_81352_(Component.m_237113_("This command must be run by a player."));
                    return 0;
                }));
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // On death the entry is dropped without teleporting, so the player respawns normally. Both
        // UUIDs are removed in case the original and the respawned entity differ.
        if (event.isWasDeath()) {
            IN_HALLWAY.remove(event.getOriginal().m_20148_());
            IN_HALLWAY.remove(event.getEntity().m_20148_());
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Reuses the catch path so a player who leaves mid-event is moved back before
        // disconnecting, and the entry does not linger.
        onPlayerCaught(event.getEntity());
    }

    // ─────────────────────────────────────────────────────────────────────────
    // DOOR INTERACT
    // ─────────────────────────────────────────────────────────────────────────
    @SubscribeEvent
    public void onDoorInteract(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        BlockState state = event.getLevel().m_8055_(event.getPos());
        if (!(state.m_60734_() instanceof DoorBlock)) return;
        if (state.m_61143_(BlockStateProperties.f_61446_)) return;

        // The gift check runs before the enabled and chance checks, so a pending gift takes
        // priority on this click and works even when the hallway is disabled.
        if (GiftManager.triggerForDoor(player, event.getPos(), state)) return;

        if (!enabled) return;
        if (IN_HALLWAY.containsKey(player.m_20148_())) return;

        double chance = StalkerConfig.HALLWAY_TRIGGER_CHANCE.get();
        // Pulls the player in only when the roll is below the chance; with 0.05, about one door
        // click in twenty triggers.
        if (player.m_217043_().m_188500_() >= chance) return;

        pullIntoHallway(player);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // HALLWAY SEQUENCE
    // ─────────────────────────────────────────────────────────────────────────
    private static void pullIntoHallway(ServerPlayer player) {
        ServerLevel originalLevel = player.m_284548_();
        ServerLevel overworld = originalLevel.m_7654_().m_129783_();

        // The corridor is built in the overworld whichever dimension the player is in, and before
        // the teleport so the player never arrives in unbuilt terrain.
        ensureHallwayBuilt(overworld);

        // Store return info
        IN_HALLWAY.put(player.m_20148_(), new ReturnInfo(
                originalLevel.m_46472_(),
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                player.m_146908_(),
                player.m_146909_()
        ));

        // Teleport player into hallway, facing down it
        double stalkerDistance = StalkerConfig.HALLWAY_STALKER_DISTANCE.get();
        // Picks a random direction along X for the stalker. With a distance of 30 and dir -1, the
        // stalker stands at X 999970.5 and the player at 1000000.5.
        double dir = player.m_217043_().m_188499_() ? 1.0D : -1.0D;
        double playerX = HALLWAY_CENTER_X + 0.5D;
        double playerZ = HALLWAY_CENTER_Z + 0.5D;
        double spawnX = playerX + (dir * stalkerDistance);
        double spawnY = HALLWAY_FLOOR_Y;
        double spawnZ = playerZ;

        // The player is turned to look down the corridor toward where the stalker will appear.
        float playerYaw = StalkerManager.yawTowards(playerX, playerZ, spawnX, playerZ);

        player.m_8999_(overworld, playerX, HALLWAY_FLOOR_Y, playerZ, playerYaw, 0.0f);
        player.m_6330_(SoundEvents.f_11689_.m_203334_(), SoundSource.MASTER, 2.0f, 0.6f);

        // Spawn stalker down the hallway, facing the player
        StalkerEntity stalker = new StalkerEntity(ModEntities.STALKER.get(), overworld);
        float stalkerYaw = StalkerManager.yawTowards(spawnX, spawnZ, playerX, playerZ);
        stalker.m_7678_(spawnX, spawnY, spawnZ, stalkerYaw, 0.0f);
        stalker.f_20883_ = stalkerYaw;
        stalker.f_20885_ = stalkerYaw;

        stalker.m_6518_(overworld, overworld.m_6436_(new BlockPos((int) spawnX, HALLWAY_FLOOR_Y, HALLWAY_CENTER_Z)), MobSpawnType.EVENT, null, null);
        stalker.setTargetPlayer(player);
        stalker.setHallwayMode(true);
        overworld.m_7967_(stalker);

        // Registers the stalker with StalkerManager under this player, alongside the targeting set
        // above.
        StalkerManager.trackActiveStalker(player, stalker);
    }

    public static boolean isInHallway(ServerPlayer player) {
        return IN_HALLWAY.containsKey(player.m_20148_());
    }

    public static void onPlayerCaught(Player playerEntity) {
        if (!(playerEntity instanceof ServerPlayer player)) return;

        ReturnInfo info = IN_HALLWAY.remove(player.m_20148_());
        // A player not in the map is left alone, so repeated calls, such as a catch followed by a
        // logout, teleport only once.
        if (info == null) return;

        ServerLevel returnLevel = player.m_20194_().m_129880_(info.dimension());
        // If the stored dimension can no longer be resolved, the player is returned to the same
        // coordinates in the overworld instead.
        if (returnLevel == null) returnLevel = player.m_20194_().m_129783_();

        player.m_8999_(returnLevel, info.x(), info.y(), info.z(), info.yaw(), info.pitch());
        player.m_6330_(
                ModSounds.IT_SPAWN.get(),
                SoundSource.MASTER, 3.0f, 0.7f
        );
    }

    private static void ensureHallwayBuilt(ServerLevel level) {
        // The corridor's middle floor block stands for the whole corridor.
        if (level.m_8055_(new BlockPos(HALLWAY_CENTER_X, HALLWAY_FLOOR_Y - 1, HALLWAY_CENTER_Z)).m_60734_() == Blocks.f_50705_) return;


        int startX = HALLWAY_CENTER_X - HALLWAY_HALF_LENGTH;
        int endX   = HALLWAY_CENTER_X + HALLWAY_HALF_LENGTH;
        int z      = HALLWAY_CENTER_Z;
        int floorY = HALLWAY_FLOOR_Y - 1;
        int ceilY  = HALLWAY_FLOOR_Y + 3;

        // Each of the 4001 columns takes 21 block sets: 3 floor and 3 ceiling, plus 2 walls and 3
        // air on each of 3 levels. That is 84021 sets in all, each with flag 2.
        for (int wx = startX; wx <= endX; wx++) {
            for (int zi = -1; zi <= 1; zi++) {
                level.m_7731_(new BlockPos(wx, floorY, z + zi), Blocks.f_50705_.m_49966_(), 2);
                level.m_7731_(new BlockPos(wx, ceilY,  z + zi), Blocks.f_50705_.m_49966_(), 2);
            }

            for (int wy = HALLWAY_FLOOR_Y; wy <= HALLWAY_FLOOR_Y + 2; wy++) {
                level.m_7731_(new BlockPos(wx, wy, z - 2), Blocks.f_50705_.m_49966_(), 2);
                level.m_7731_(new BlockPos(wx, wy, z + 2), Blocks.f_50705_.m_49966_(), 2);

                for (int zi = -1; zi <= 1; zi++) {
                    level.m_7731_(new BlockPos(wx, wy, z + zi), Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }
    }
}
