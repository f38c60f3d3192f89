/*
 * Gives players a pending "gift" and turns it into a door-side stalker and a loot chest. A
 * server-tick roll or the summondoorstalker command marks a player as pending in GIFTS, and the
 * red notice is re-sent every tick while that mark stays. HallwayManager's door handler calls
 * triggerForDoor, which clears the mark and spawns a gift-mode WindowStalkerEntity on the far side
 * of the door. spawnLootBox places a chest and records its position in GIFT_CHESTS. The first
 * main-hand right-click on a recorded chest removes it and drops weighted random loot. Both maps
 * are static and live only in memory.
 */
package com.alvobex.watcherhorror.entity;

import com.alvobex.watcherhorror.StalkerConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GiftManager {
    private static final Component GIFT_MESSAGE = Component.m_237113_("It gave you a present. Check your door!").m_130940_(ChatFormatting.RED);
    /**
     * Keyed by player UUID; a present key means a gift is pending, and only the value TRUE is ever
     * stored.
     */
    private static final Map<UUID, Boolean> GIFTS = new HashMap<>();
    /**
     * Positions of chests placed by spawnLootBox that have not yet been opened through
     * onGiftChestInteract.
     */
    private static final Set<BlockPos> GIFT_CHESTS = new HashSet<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per server tick by ignoring the START phase, so the configured chance is per
        // tick and not doubled.
        if (event.phase != TickEvent.Phase.END) return;

        double chance = StalkerConfig.GIFT_SPAWN_CHANCE_PER_TICK.get();

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            UUID id = player.m_20148_();
            if (!GIFTS.containsKey(id)) {
                // Only players with no pending gift roll, so a pending gift is never re-rolled;
                // with a chance of 0.0001 a player waits about 10000 ticks on average.
                if (player.m_217043_().m_188500_() < chance) {
                    GIFTS.put(id, true);
                }
            }
            // The notice is sent on every tick until the gift is used or cleared, not only on the
            // tick it was granted.
            if (GIFTS.containsKey(id)) {
                player.m_5661_(GIFT_MESSAGE, true);
            }
        }
    }

    public static boolean triggerForDoor(ServerPlayer player, BlockPos clickedPos, BlockState clickedState) {
        // Removing only when the mapped value is TRUE tests and clears the pending gift in one
        // step. The door checks below run after it, so their false results still consume the gift;
        // the hallway caller has already checked both before calling.
        if (!GIFTS.remove(player.m_20148_(), Boolean.TRUE)) return false;
        if (!(clickedState.m_60734_() instanceof DoorBlock)) return false;
        if (clickedState.m_61143_(BlockStateProperties.f_61446_)) return false;
        spawnGiftStalker(player, clickedPos, clickedState);
        return true;
    }

    private static void spawnGiftStalker(ServerPlayer player, BlockPos clickedPos, BlockState clickedState) {
        ServerLevel level = player.m_284548_();
        // Either half of the door can be clicked; the lower half is used as the anchor so the
        // spawn height and centre are the same for both halves.
        BlockPos doorBottom = clickedState.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER ? clickedPos.m_7495_() : clickedPos;
        Vec3 doorCenter = new Vec3(doorBottom.m_123341_() + 0.5, doorBottom.m_123342_(), doorBottom.m_123343_() + 0.5);
        Direction doorFacing = clickedState.m_61143_(BlockStateProperties.f_61374_);
        Vec3 doorNormal = new Vec3(doorFacing.m_122429_(), 0.0, doorFacing.m_122431_());
        // Place the stalker on the side of the door away from the player
        Vec3 fromDoorToPlayer = player.m_20182_().m_82546_(doorCenter);
        // The sign of the horizontal dot product tells which side the player stands on. For a door
        // facing (0, -1) in z with the player 2 blocks toward +z, the result is -2, so the normal
        // itself is used and the stalker lands 0.7 blocks toward -z.
        double playerSide = fromDoorToPlayer.f_82479_ * doorNormal.f_82479_ + fromDoorToPlayer.f_82481_ * doorNormal.f_82481_;
        Vec3 oppositeSide = playerSide >= 0.0 ? doorNormal.m_82490_(-1.0) : doorNormal;
        Vec3 spawn = doorCenter.m_82549_(oppositeSide.m_82490_(0.7));
        double renderHeight = StalkerConfig.WINDOW_STALKER_RENDER_HEIGHT_BLOCKS.get();
        double faceHeightAboveFeet = renderHeight * 0.86;
        // Feet are placed so that the face, 86% up the configured render height, sits at the
        // player's eye level. A height of 2.5 puts the face 2.15 above the feet, so an eye Y of
        // 65.62 gives feet at 63.47.
        double feetY = player.m_20188_() - faceHeightAboveFeet;
        float yaw = StalkerManager.yawTowards(spawn.f_82479_, spawn.f_82481_, player.m_20185_(), player.m_20189_());

        WindowStalkerEntity stalker = new WindowStalkerEntity(ModEntities.WINDOW_STALKER.get(), level);
        stalker.m_7678_(spawn.f_82479_, feetY, spawn.f_82481_, yaw, 0.0f);
        // Body and head yaw are set along with the position so the stalker faces the player from
        // its first tick, not only after it turns.
        stalker.f_20883_ = yaw;
        stalker.f_20885_ = yaw;
        stalker.setGiftMode(true);
        // The loot box is placed at the door's floor level rather than at the raised feet height.
        stalker.setGiftBoxPosition(spawn.f_82479_, doorBottom.m_123342_(), spawn.f_82481_);
        stalker.setTargetPlayer(player);
        stalker.m_6518_(level, level.m_6436_(doorBottom), MobSpawnType.EVENT, null, null);
        level.m_7967_(stalker);
        player.m_6330_(ModSounds.WINDOW_STALKER.get(), SoundSource.MASTER, 3.0f, 0.75f);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Permission level 2 is required. The command arms a gift for the running player and
        // returns 0 when the source is not a player entity.
        event.getDispatcher().register(Commands.m_82127_("summondoorstalker")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    Entity commandEntity = ctx.getSource().m_81373_();
                    if (commandEntity instanceof ServerPlayer player) {
                        GIFTS.put(player.m_20148_(), true);
                        player.m_5661_(GIFT_MESSAGE, true);
                        return 1;
                    }
                    return 0;
                }));
    }

    /**
     * Coordinates are rounded down to a block. If that block can't be replaced, the one above is
     * tried, and if that also fails no chest is placed or recorded. The chest always faces north
     * and is set with flag 3.
     */
    public static void spawnLootBox(ServerLevel level, double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        if (!level.m_8055_(pos).m_247087_()) {
            pos = pos.m_7494_();
        }
        if (!level.m_8055_(pos).m_247087_()) {
            return;
        }

        Direction facing = Direction.NORTH;
        level.m_7731_(pos, Blocks.f_50087_.m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, facing), 3);
        GIFT_CHESTS.add(pos.m_7949_());

        level.m_8767_(ParticleTypes.f_123759_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.55, pos.m_123343_() + 0.5, 18, 0.35, 0.25, 0.35, 0.06);
        level.m_8767_(ParticleTypes.f_123796_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.35, pos.m_123343_() + 0.5, 8, 0.25, 0.15, 0.25, 0.025);
        level.m_5594_(null, pos, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.8f, 0.75f);
    }

    @SubscribeEvent
    public void onGiftChestInteract(PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        if (event.getLevel().m_5776_()) {
            return;
        }
        BlockPos pos = event.getPos();
        // The position is removed from the set before the remaining checks. A recorded spot that
        // no longer holds a chest is still forgotten on the first click.
        if (!GIFT_CHESTS.remove(pos)) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!(level.m_8055_(pos).m_60734_() instanceof ChestBlock)) {
            return;
        }

        Player player = event.getEntity();
        // The chest block is removed instead of opened, and the event is cancelled below so the
        // normal chest interaction does not also run.
        level.m_7471_(pos, false);
        dropRandomLoot(level, pos, player);
        level.m_8767_(ParticleTypes.f_123759_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.55, pos.m_123343_() + 0.5, 28, 0.45, 0.35, 0.45, 0.08);
        level.m_8767_(ParticleTypes.f_123796_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.35, pos.m_123343_() + 0.5, 12, 0.30, 0.20, 0.30, 0.03);
        level.m_5594_(null, pos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.90f, 0.80f);
        event.setCancellationResult(InteractionResult.CONSUME);
        event.setCanceled(true);
    }

    private static void dropRandomLoot(ServerLevel level, BlockPos pos, Player player) {
        // All eight stacks get their random counts on each call, even though only one or two are
        // dropped.
        List<ItemStack> pool = List.of(
                new ItemStack(Items.f_42406_, 2 + level.f_46441_.m_188503_(3)),
                new ItemStack(Items.f_42000_, 4 + level.f_46441_.m_188503_(5)),
                new ItemStack(Items.f_42401_, 2 + level.f_46441_.m_188503_(4)),
                new ItemStack(Items.f_42416_, 1 + level.f_46441_.m_188503_(3)),
                new ItemStack(Items.f_42417_, 1 + level.f_46441_.m_188503_(2)),
                new ItemStack(Items.f_42616_, 1 + level.f_46441_.m_188503_(2)),
                new ItemStack(Items.f_42584_, 1),
                new ItemStack(Items.f_42415_, 1)
        );

        int roll = level.f_46441_.m_188503_(100);
        // The cumulative thresholds give weights of 30, 20, 17, 15, 9, 5, 3 and 1 percent for
        // indices 0 to 7. For example, a roll of 85 falls in 82..90 and gives index 4.
        int index = roll < 30 ? 0 : roll < 50 ? 1 : roll < 67 ? 2 : roll < 82 ? 3 : roll < 91 ? 4 : roll < 96 ? 5 : roll < 99 ? 6 : 7;
        ItemEntity dropped = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.65, pos.m_123343_() + 0.5, pool.get(index).m_41777_());
        dropped.m_20334_(0.0, 0.18, 0.0);
        level.m_7967_(dropped);

        // There is an 18% chance of a second drop, picked uniformly from the same pool, so the
        // rarer entries are more likely here than in the weighted roll.
        if (level.f_46441_.m_188501_() < 0.18f) {
            ItemEntity bonus = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.65, pos.m_123343_() + 0.5, pool.get(level.f_46441_.m_188503_(pool.size())).m_41777_());
            bonus.m_20334_(0.0, 0.22, 0.0);
            level.m_7967_(bonus);
        }
    }

    /**
     * Drops only the pending gift. Chest positions are kept.
     */
    public static void clear(UUID playerId) {
        GIFTS.remove(playerId);
    }
}
