package com.alvobex.watcherhorror.entity;

import com.mojang.brigadier.CommandDispatcher;
import com.alvobex.watcherhorror.StalkerConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Automatically drops horror signs with the text "YOU HUMANS / NEVER LEARN"
 * in random spots around every player.
 *
 * Also exposes /summonsign (op) to place one on demand, and a manual toggle,
 * /togglesigns (op), to turn automatic placement off and on during a running server.
 */
public class SignManager {
    /**
     * This flag is shared by every instance and held only in memory, so automatic placement starts
     * enabled whenever the class loads.
     */
    private static boolean enabled = true;

    private static final String LINE_1 = "YOU HUMANS";
    private static final String LINE_2 = "NEVER LEARN";

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        // Only automatic placement is switched off; /summonsign still places signs.
        if (!enabled)
            return;

        double chance = StalkerConfig.SIGN_SPAWN_CHANCE_PER_TICK.get();
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            if (player.m_217043_().m_188500_() < chance) {
                tryPlaceSign(player);
            }
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("summonsign")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    Entity executor = ctx.getSource().m_81373_();
                    if (executor instanceof ServerPlayer player) {
                        // There is a single attempt with no retry. A rejected spot makes the
                        // command report failure and return 0.
                        if (tryPlaceSign(player)) {
                            ctx.getSource().m_288197_(() ->
                                    Component.m_237113_("A horror sign was summoned nearby."), false);
                            return 1;
                        }
                        ctx.getSource().m_81352_(
                                Component.m_237113_("Could not find a suitable spot for the sign nearby."));
                        return 0;
                    }
                    ctx.getSource().m_81352_(
                            Component.m_237113_("This command must be run by a player."));
                    return 0;
                }));

        dispatcher.register(Commands.m_82127_("togglesigns")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    enabled = !enabled;
                    ctx.getSource().m_288197_(() ->
                            Component.m_237113_("Automatic signs are now " + (enabled ? "ENABLED" : "DISABLED")), true);
                    return 1;
                }));
    }

    /**
     * Tries to find an empty spot near the player and place a sign there.
     * Returns true on success.
     */
    private static boolean tryPlaceSign(ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        double minDist = StalkerConfig.SIGN_MIN_DISTANCE.get();
        double maxDist = StalkerConfig.SIGN_MAX_DISTANCE.get();

        double angle = player.m_217043_().m_188500_() * Math.PI * 2.0;
        // The distance is uniform between the two settings. With min 10, max 30 and a roll of 0.5,
        // the sign lands 20 blocks away.
        double distance = minDist + player.m_217043_().m_188500_() * (maxDist - minDist);

        double signX = player.m_20185_() + Math.cos(angle) * distance;
        double signZ = player.m_20189_() + Math.sin(angle) * distance;

        // Find the ground at that column instead of assuming the player's altitude.
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (int) Math.floor(signX), (int) Math.floor(signZ));

        // The same floored column is used for the heightmap lookup and the placement, so the sign
        // sits in exactly the column that was sampled.
        BlockPos pos = new BlockPos((int) Math.floor(signX), surfaceY, (int) Math.floor(signZ));

        if (!level.m_8055_(pos).m_60795_()) {
            return false;  // the surface spot is already occupied - reject rather than overwrite
        }

        // Random one of the 16 standing sign rotations
        int rotation = player.m_217043_().m_188503_(16);
        // Flag 3 both updates neighbours and sends the change to clients.
        level.m_7731_(pos, Blocks.f_50095_.m_49966_()
                .m_61124_(StandingSignBlock.f_56987_, rotation), 3);

        BlockEntity blockEntity = level.m_7702_(pos);
        // If no sign block entity is found, this returns false even though the block was already
        // written at pos.
        if (blockEntity instanceof SignBlockEntity sign) {
            // Write the "YOU HUMANS / NEVER LEARN" text onto the front face.
            SignText text = sign.m_277142_()
                    .m_276913_(0, Component.m_237113_(LINE_1))
                    .m_276913_(1, Component.m_237113_(LINE_2));
            sign.m_276956_(text, true);
            sign.m_6596_();
            // Sign text lives in the block entity rather than the block state, so this same-state
            // update is what makes clients redraw the text.
            level.m_7260_(pos, sign.m_58900_(), sign.m_58900_(), 3);
            return true;
        }
        return false;
    }
}
