/*
 * Checks the hallway event through the Play harness. Using a closed door, when the chance roll
 * succeeds and the event is switched on, teleports the player to a corridor at 1000000, 100,
 * 1000000 with a Stalker along it. The player is sent back to their exact spot and view, either
 * when that Stalker reaches them or on logout. While inside, no new hunt starts, until the
 * player's death clears the state. A pending door gift takes the door click first.
 */
package com.alvobex.watcherhorror;

import static com.alvobex.watcherhorror.Play.config;
import static com.alvobex.watcherhorror.Play.entities;
import static com.alvobex.watcherhorror.Play.run;
import static com.alvobex.watcherhorror.Play.tagged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 10: the hallway, by a door, /testhallway and /togglehallway. */
class HallwayTest {
    /**
     * The teleport line printed when a player is pulled into the hallway.
     */
    private static final String PULL = "[teleport] minecraft:overworld 1000000.50 100.00 1000000.50";

    @BeforeEach
    void reset() {
        Play.reset();
        // The hallway Stalker stands 10 blocks from the arrival point.
        config("hallwayStalkerDistance", "10.0", "spawnDistance", "2.0");
    }

    @Test
    void closedDoorPullsThePlayerInUntilTheHallwayStalkerSendsThemBack() {
        config("hallwayTriggerChance", "1.0");
        // A freshly placed oak_door is closed, so one use with chance 1.0 pulls the player in.
        List<String> out = run("tp 5.5 64 7.5", "look 33 12", "setblock 5 64 5 oak_door", "use 5 64 5");
        assertTrue(out.contains(PULL), out::toString);
        // Checks the built corridor: planks under the arrival block at y 99, planks at y 101 two
        // blocks along z, and air at y 101 one block along.
        assertEquals(List.of("[block] minecraft:oak_planks", "[block] minecraft:oak_planks", "[block] minecraft:air"),
                run("block 1000000 99 1000000", "block 1000000 101 1000002", "block 1000000 101 1000001"));
        // The Stalker is 10 blocks away along x and level with the arrival point on y and z.
        String[] s = entities("donotlookatthem:stalker").get(0);
        assertEquals(10.0, Math.abs(Double.parseDouble(s[3]) - 1000000.5), 0.01);
        assertEquals(List.of("100.00", "1000000.50"), List.of(s[4], s[5]));

        // Within 40 ticks the player is returned with no hurt line. The position 5.50 64.00 7.50
        // and the view 33, 12 match those from before the pull.
        out = run("tick 40");
        assertTrue(out.contains("[teleport] minecraft:overworld 5.50 64.00 7.50"), out::toString);
        assertTrue(out.contains("[removed] donotlookatthem:stalker"), out::toString);
        assertTrue(tagged(out, "[hurt]").isEmpty(), out::toString);
        assertEquals(List.of("5.50", "64.00", "7.50", "33.00", "12.00"), Arrays.asList(Play.me()).subList(1, 6));
    }

    @Test
    void onlyAClosedDoorWithTheChanceAndPullsSwitchedOnPulls() {
        run("setblock 0 64 3 oak_door");
        // With the default chance no pull happens; the use also opens the door.
        assertFalse(run("use 0 64 3").contains(PULL), "chance 0");
        config("hallwayTriggerChance", "1.0");
        // The door left open by the last use does not pull even at chance 1.0.
        assertFalse(run("use 0 64 3").contains(PULL), "an open door");
        assertEquals(List.of("[feedback] Door hallway event is now DISABLED"), run("/togglehallway"));
        assertFalse(run("use 0 64 3").contains(PULL), "pulls switched off");
        assertEquals(List.of("[feedback] Door hallway event is now ENABLED"), run("/togglehallway"));
        // The door is set closed again before this use, so the pull shows up once the event is
        // re-enabled.
        assertTrue(run("setblock 0 64 3 oak_door", "use 0 64 3", "tick 40").contains(PULL));
    }

    @Test
    void insideNoOtherHuntStartsUntilDeathClearsIt() {
        assertTrue(run("/testhallway").contains("[feedback] Hallway test triggered."));
        assertEquals(List.of("[fail] You are already in the hallway."), run("/testhallway"));
        assertEquals(List.of("[fail] This command must be run by a player."), run("console testhallway"));
        Play.clear();
        // Even at spawn chance 1.0, five ticks inside the hallway bring no random spawn.
        config("spawnChancePerTick", "1.0");
        assertTrue(tagged(run("tick 5"), "[spawn]").isEmpty(), "no random hunt in the hallway");

        config("spawnChancePerTick", "0.0");
        // Death and respawn clear the hallway state, so /testhallway works again.
        List<String> out = run("/summonstalker", "tick 100");
        assertTrue(out.contains("[death]") && out.contains("[respawn]"), out::toString);
        assertTrue(run("/testhallway", "tick 40").contains("[feedback] Hallway test triggered."));
    }

    @Test
    void logoutSendsThePlayerBackAndACorridorMissingFromTheLevelIsBuiltAgain() {
        // Removing a corridor floor block is undone when the next /testhallway builds the corridor
        // again.
        run("tp 3.5 64 2.5", "/testhallway", "setblock 1000000 99 1000000 air");
        // Posts a logout event for the client player straight onto the Forge bus; it must send the
        // player back to 3.5 64 2.5.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(Minecraft.m_91087_().f_91074_));
        assertEquals(List.of("3.50", "64.00", "2.50"), Arrays.asList(Play.me()).subList(1, 4));
        assertTrue(run("/testhallway", "tick 40").contains(PULL));
        assertEquals(List.of("[block] minecraft:oak_planks"), run("block 1000000 99 1000000"));
    }

    @Test
    void pendingGiftTakesTheDoorClickInsteadOfTheHallway() {
        config("hallwayTriggerChance", "1.0");
        // The pending gift uses the door click to spawn a window stalker, and the pull only comes
        // on the next click.
        List<String> out = run("/summondoorstalker", "setblock 0 64 3 oak_door", "use 0 64 3");
        assertFalse(out.contains(PULL), out::toString);
        assertEquals(1, entities("donotlookatthem:window_stalker").size());
        assertTrue(run("setblock 0 64 3 oak_door", "use 0 64 3", "tick 40").contains(PULL), "the gift is spent");
    }
}
