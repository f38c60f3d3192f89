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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Drives It's auto-spawn — a small per-tick chance that It will show up in
 * front of a player who doesn't already have one — plus the matching
 * "summonit" command.
 */
public class ItManager {

    // Maps each player to the UUID of their currently-active It, so neither the
    // auto-spawner nor the command can stack multiple copies on the same player.
    private static final Map<UUID, UUID> ACTIVE_ITS = new HashMap<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Acting on END only keeps this to one roll per player per server tick instead of two.
        if (event.phase != TickEvent.Phase.END) return;

        double spawnChance = StalkerConfig.IT_SPAWN_CHANCE_PER_TICK.get();
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // Checked before rolling so a player never gets a second It. This call also clears
            // stale entries.
            if (hasActiveIt(player)) continue;
            // The roll is independent per player per tick. A chance of 0.0005 averages one spawn
            // per 2000 ticks, which is about 100 s at 20 ticks/s.
            if (player.m_217043_().m_188500_() < spawnChance) {
                spawnItFor(player);
            }
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("summonit")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    var source = ctx.getSource();
                    var sourceEntity = source.m_81373_();
                    if (sourceEntity instanceof ServerPlayer player) {
                        if (hasActiveIt(player)) {
                            source.m_81352_(Component.m_237113_("It is already standing in front of you."));
                            return 0;
                        }
                        if (!spawnItFor(player)) {
                            source.m_81352_(Component.m_237113_("No clear space directly in front of you to spawn It."));
                            return 0;
                        }
                        source.m_288197_(() -> Component.m_237113_("..."), false);
                        return 1;
                    } else {
                        source.m_81352_(Component.m_237113_("Only a player can have It appear."));
                        return 0;
                    }
                }));
    }

    private static boolean hasActiveIt(ServerPlayer player) {
        UUID itId = ACTIVE_ITS.get(player.m_20148_());
        if (itId == null) return false;

        // The search covers only the player's current level. After a dimension change the entry
        // reads as stale, which matches It removing itself in that case.
        var entity = player.m_284548_().m_8791_(itId);
        if (entity instanceof ItEntity it && it.m_6084_()) {
            return true;
        }
        // Entry is stale (It despawned/died on its own elsewhere) — clear it so we can spawn a fresh one.
        ACTIVE_ITS.remove(player.m_20148_());
        return false;
    }

    private static boolean spawnItFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double distance = StalkerConfig.IT_SPAWN_DISTANCE.get();

        Vec3 eyePos = player.m_20299_(1.0F);
        // Pitch 0 keeps the offset horizontal however far up or down the player looks. Y comes
        // from the player's feet, not the eyes.
        Vec3 forward = Vec3.m_82498_(0.0F, player.m_146908_());

        double spawnX = eyePos.f_82479_ + forward.f_82479_ * distance;
        double spawnY = player.m_20186_();
        double spawnZ = eyePos.f_82481_ + forward.f_82481_ * distance;

        // floor before the int cast keeps negative coordinates correct. (int) -0.5 would give 0,
        // while floor gives -1.
        BlockPos feet = new BlockPos((int) Math.floor(spawnX), (int) Math.floor(spawnY), (int) Math.floor(spawnZ));
        // It is two blocks tall: no clear space when its feet or head block has a collision shape.
        if (!StalkerManager.hasRoomAt(level, feet)) return false;
        var difficulty = level.m_6436_(feet);

        // Face the player right away so It isn't briefly shown facing the wrong way.
        float yaw = StalkerManager.yawTowards(spawnX, spawnZ, player.m_20185_(), player.m_20189_());

        ItEntity it = new ItEntity(ModEntities.IT.get(), level);
        it.m_7678_(spawnX, spawnY, spawnZ, yaw, 0.0F);
        it.f_20883_ = yaw;
        it.f_20885_ = yaw;
        it.m_6518_(level, difficulty, MobSpawnType.EVENT, null, null);
        it.setTargetPlayer(player);
        level.m_7967_(it);

        // Recorded after the entity is added, so hasActiveIt finds it from the next tick on.
        ACTIVE_ITS.put(player.m_20148_(), it.m_20148_());
        player.m_6330_(ModSounds.IT_SPAWN.get(), SoundSource.MASTER, 3.0F, 1.0F);
        return true;
    }
}
