// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/** The players logged in to the server. */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** getPlayers(): the live list, in login order. */
    public List<ServerPlayer> m_11314_() {
        return players;
    }
}
