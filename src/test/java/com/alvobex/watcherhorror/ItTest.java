/*
 * Checks It through the Play harness. It appears four blocks in front of the player, but only when
 * that spot is clear. It darkens the view, and a countdown runs for its lifetime. Ten unbroken
 * ticks of watching it with a clear line of sight replace It with a Stalker, or move an existing
 * Stalker to its spot. Unwatched, it vanishes in smoke when its lifetime ends.
 */
package com.alvobex.watcherhorror;

import static com.alvobex.watcherhorror.Play.config;
import static com.alvobex.watcherhorror.Play.entities;
import static com.alvobex.watcherhorror.Play.run;
import static com.alvobex.watcherhorror.Play.tagged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 7: It, by command and at random. */
class ItTest {
    private static final String IT = "donotlookatthem:it", STALKER = "donotlookatthem:stalker";

    @BeforeEach
    void reset() {
        Play.reset();
        // A 0.5-second stare trigger is 10 ticks at 20 ticks per second.
        config("itLifetimeSeconds", "30.0", "itStareTriggerSeconds", "0.5");
    }

    @Test
    void summonItStandsInFrontAndDarkensTheViewWhileWatched() {
        List<String> out = run("/summonit", "tick");
        // Facing south from z 0.5, four blocks ahead gives z 4.5.
        assertTrue(out.contains("[spawn] " + IT + " at 0.50 64.00 4.50"), out::toString);
        assertTrue(out.contains("[sound] donotlookatthem:it_spawn 3.00 1.00"), out::toString);
        assertTrue(out.contains("[actionbar] DO NOT LOOK AT IT (30s)"), out::toString);
        assertTrue(out.contains("[effect] minecraft:darkness 10"), out::toString);
        assertEquals(List.of("[fail] It is already standing in front of you."), run("/summonit"));

        Play.clear();
        // Even at chance 1.0, only one It spawns over five ticks.
        config("itSpawnChancePerTick", "1.0");
        assertEquals(1, tagged(run("tick 5"), "[spawn] " + IT).size());
    }

    @Test
    void noItWhereAWallStandsInFront() {
        assertEquals(List.of("[fail] No clear space directly in front of you to spawn It."),
                run("setblock 0 64 4 stone", "/summonit", "setblock 0 64 4 air"));
    }

    @Test
    void lookingAwayOrABlockInBetweenResetsTheStare() {
        // Each run of nine watched ticks is broken, first by looking away and then by a stone at 0
        // 65 2 between the eyes and It. A broken stare starts the count again, so no Stalker
        // appears yet.
        List<String> out = run("/summonit", "tick 9", "look 90 0", "tick", "look 0 0", "tick 9",
                "setblock 0 65 2 stone", "tick", "setblock 0 65 2 air", "tick 9");
        assertTrue(tagged(out, "[spawn] " + STALKER).isEmpty(), out::toString);
        // The tenth unbroken tick spawns the Stalker where It stood and removes It.
        out = run("tick");
        assertTrue(out.contains("[spawn] " + STALKER + " at 0.50 64.00 4.50"), out::toString);
        assertTrue(out.contains("[removed] " + IT), out::toString);
    }

    @Test
    void staringMovesAnExistingStalkerToIt() {
        run("/summonstalker", "/summonit");
        // With a Stalker already present, the stare moves it to It's spot instead of spawning a
        // second.
        List<String> out = run("tick 10");
        assertTrue(tagged(out, "[spawn]").isEmpty(), out::toString);
        assertTrue(out.contains("[sound] donotlookatthem:it_spawn 3.00 0.70"), out::toString);
        List<String[]> s = entities(STALKER);
        assertEquals(1, s.size());
        assertEquals("0.50 64.00 4.50", String.join(" ", s.get(0)[3], s.get(0)[4], s.get(0)[5]));
        assertTrue(entities(IT).isEmpty());
    }

    @Test
    void unwatchedItVanishesWithSmokeAfterItsLifetime() {
        // A one-second lifetime is 20 ticks; facing away at yaw 180 keeps the stare from counting,
        // so no Stalker appears.
        config("itLifetimeSeconds", "1.0");
        run("/summonit", "look 180 0", "tick 19");
        assertEquals(1, entities(IT).size());
        List<String> out = run("tick");
        assertEquals(1, tagged(out, "[particles] minecraft:large_smoke 20").size(), out::toString);
        assertTrue(out.contains("[removed] " + IT), out::toString);
        assertTrue(tagged(out, "[spawn]").isEmpty(), out::toString);
    }
}
