/*
 * Runs a per-player timed test from the end phase of each server tick. It starts by a per-tick
 * random chance or by a permission-level-2 command, and it records the player's yaw. While it
 * runs, the player sees a red bold warning each tick. If the yaw moves at least a configured angle
 * from the start, the event ends and a jumpscare mob is spawned ahead of the player. If the
 * warning time runs out first, the event ends with nothing spawned.
 */
package com.alvobex.watcherhorror.entity;

import com.mojang.brigadier.CommandDispatcher;
import com.alvobex.watcherhorror.StalkerConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DontTurnAroundManager {

    /**
     * startYaw is never updated, so turning is measured from the first facing. Each tick stores a
     * new record with the incremented count.
     */
    private record ActiveEvent(float startYaw, int ticksElapsed) {}

    private static final Map<UUID, ActiveEvent> ACTIVE_EVENTS = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        double chance = StalkerConfig.DONT_TURN_CHANCE_PER_TICK.get();
        for (var player : event.getServer().m_6846_().m_11314_()) {
            ActiveEvent active = ACTIVE_EVENTS.get(player.m_20148_());
            if (active == null) {
                // A newly started event is first ticked on the next server tick.
                if (player.m_217043_().m_188500_() < chance) startEvent(player);
                continue;
            }
            tickEvent(player, active);
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(
                Commands.m_82127_("summondontturnaround")
                        .requires(src -> src.m_6761_(2))
                        .executes(ctx -> {
                            var src = ctx.getSource();
                            var sender = src.m_81373_();
                            if (sender instanceof ServerPlayer player) {
                                if (ACTIVE_EVENTS.containsKey(player.m_20148_())) {
                                    src.m_81352_(Component.m_237113_("The event is already active for you."));
                                    return 0;
                                }
                                startEvent(player);
                                src.m_288197_(() -> Component.m_237113_("..."), false);
                                return 1;
                            }
                            src.m_81352_(Component.m_237113_("Only a player can trigger this."));
                            return 0;
                        })
        );
    }

    private static void startEvent(ServerPlayer player) {
        ACTIVE_EVENTS.put(player.m_20148_(), new ActiveEvent(player.m_146908_(), 0));
    }

    private static void tickEvent(ServerPlayer player, ActiveEvent active) {
        int ticks = active.ticksElapsed() + 1;
        // Seconds become ticks at 20 per second, truncated, so 2.5 gives 50. The warning therefore
        // shows on at most warningTicks - 1 ticks, and a value of 1 or less ends the event on its
        // first tick with no message.
        int warningTicks = (int)(StalkerConfig.DONT_TURN_WARNING_SECONDS.get() * 20);

        // The timeout is checked before the turn, so turning on the final tick does not start the
        // jumpscare.
        if (ticks >= warningTicks) {
            ACTIVE_EVENTS.remove(player.m_20148_());
            return;
        }

        // The difference is wrapped into -180..180 before its size is taken. A start of 170 and a
        // current yaw of -170 count as 20 degrees, not 340.
        double turned = Math.abs(Mth.m_14177_(player.m_146908_() - active.startYaw()));
        double threshold = StalkerConfig.DONT_TURN_ANGLE_THRESHOLD.get();

        if (turned >= threshold) {
            ACTIVE_EVENTS.remove(player.m_20148_());
            triggerJumpscare(player);
            return;
        }

        player.m_5661_(
                Component.m_237113_("DON'T TURN AROUND")
                        .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD),
                true
        );

        ACTIVE_EVENTS.put(player.m_20148_(), new ActiveEvent(active.startYaw(), ticks));
    }

    private static void triggerJumpscare(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double dist = StalkerConfig.JUMPSCARE_DISTANCE.get();

        // XZ spawn position: fixed distance ahead horizontally, at player's foot height
        Vec3 look3d = player.m_20299_(1.0F);
        // The unit vector comes from the yaw alone with zero pitch, so looking up or down does not
        // shorten the distance ahead.
        Vec3 horiz  = Vec3.m_82498_(0.0F, player.m_146908_());
        double sx = look3d.f_82479_ + horiz.f_82479_ * dist;
        double sy = player.m_20186_();
        double sz = look3d.f_82481_ + horiz.f_82481_ * dist;

        // Floor comes before the int cast so that negative coordinates round down to the
        // containing block. This block only supplies the difficulty for spawn setup.
        var pos = new BlockPos((int)Math.floor(sx), (int)Math.floor(sy), (int)Math.floor(sz));
        var difficulty = level.m_6436_(pos);

        // The player has just turned, so the mob stands ahead of their new facing and is rotated
        // back toward them.
        float yaw = StalkerManager.yawTowards(sx, sz, player.m_20185_(), player.m_20189_());
        ItEntity it = new ItEntity(ModEntities.IT.get(), level);
        it.m_7678_(sx, sy, sz, yaw, 0f);
        it.f_20883_ = yaw;
        it.f_20885_ = yaw;
        it.m_6518_(level, difficulty, MobSpawnType.EVENT, null, null);
        it.setTargetPlayer(player);
        it.setJumpscareMode(true);
        level.m_7967_(it);

        player.m_6330_(ModSounds.IT_SPAWN.get(), SoundSource.MASTER, 4f, 0.6f);
    }
}
