// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

/** The server: its levels (one overworld) and its players. */
public class MinecraftServer {
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;

    public MinecraftServer() {
        overworld = new ServerLevel(this, Level.OVERWORLD);
        levels.put(Level.OVERWORLD.location().toString(), overworld);
    }

    /** overworld() */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** getLevel(dimension), null if there is none. */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension.location().toString());
    }

    /** getPlayerList() */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** A player joins in the overworld at x y z, facing yaw 0 (its commands run at permission level 4). */
    public ServerPlayer login(UUID id, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld);
        player.setUUID(id);
        player.m_7678_(x, y, z, 0.0F, 0.0F);
        playerList.m_11314_().add(player);
        overworld.addEntity(player);
        return player;
    }

    /** The player leaves the server and its level. */
    public void logout(ServerPlayer player) {
        playerList.m_11314_().remove(player);
        player.m_9236_().removeEntity(player);
    }

    /** Removes the dead player and logs in a new one with the same UUID at the start point. */
    public ServerPlayer respawn(ServerPlayer dead) {
        logout(dead);
        return login(dead.m_20148_(), 0.5, 64.0, 0.5);
    }

    /** Ticks every entity of every level. */
    public void tickLevels() {
        for (ServerLevel level : new ArrayList<>(levels.values())) {
            level.tickEntities();
        }
    }
}
