/*
 * Exercises the Onlooker through Play's console: reset, summon or spawn by chance, tick, then
 * check the printed lines or the `entities` words (type id at index 2, position at 3 to 5, yaw at
 * 6).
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

/** Job 6: the Onlooker, by command and at random. */
class OnlookerTest {
    private static final String ONLOOKER = "donotlookatthem:onlooker";

    @BeforeEach
    void reset() {
        Play.reset();
        config("onlookerSpawnDistance", "35.0", "onlookerVanishDistance", "10.0", "onlookerMaxLifetimeSeconds", "60.0");
    }

    @Test
    void summonOnlookerStandsOnTheSurfaceFacingThePlayer() {
        run("tp 0.5 70 0.5");
        List<String> out = run("/summononlooker", "tick");
        assertTrue(out.contains("[feedback] Something is standing in the distance, staring..."), out::toString);
        String[] o = entities(ONLOOKER).get(0);
        double dx = Double.parseDouble(o[3]) - 0.5, dz = Double.parseDouble(o[5]) - 0.5;
        assertEquals(35.0, Math.hypot(dx, dz), 0.01);
        // The player stands at y 70, so y 64 shows the Onlooker is put on the ground and not at
        // the player's height.
        assertEquals("64.00", o[4]);
        double yaw = Math.toRadians(Double.parseDouble(o[6]));
        // The look vector (-sin yaw, cos yaw) dotted with the offset and divided by 35 is the
        // cosine between them, and -1 means it looks straight back. Example: at dx 0, dz 35, a yaw
        // of 180 gives (0 + -1 × 35) / 35 = -1.
        assertEquals(-1.0, (-Math.sin(yaw) * dx + Math.cos(yaw) * dz) / 35.0, 0.001);

        assertEquals(List.of("[fail] An Onlooker is already watching you."), run("/summononlooker"));
        assertEquals(List.of("[fail] Only a player can be watched by an Onlooker."), run("console summononlooker"));
    }

    @Test
    void randomOnlookerSpawnsOnlyWhileNoneIsWatching() {
        config("onlookerSpawnChancePerTick", "1.0");
        // Chance 1.0 on each of five ticks still yields one spawn, because once one is watching
        // the later ticks add none; the next reset sets the chance back to 0.
        assertEquals(1, tagged(run("tick 5"), "[spawn] " + ONLOOKER).size());
    }

    @Test
    void onlookerVanishesWithSmokeAtExactlyTheVanishDistance() {
        config("onlookerSpawnDistance", "10.0", "onlookerVanishDistance", "9.9");
        run("/summononlooker");
        run("tick 5");
        assertEquals(1, entities(ONLOOKER).size(), "10 blocks is beyond 9.9");

        Play.clear();
        config("onlookerVanishDistance", "10.0");
        run("/summononlooker");
        List<String> out = run("tick");
        assertEquals(1, tagged(out, "[particles] minecraft:large_smoke 30").size(), out::toString);
        assertEquals(1, tagged(out, "[sound] minecraft:entity.enderman.teleport").size(), out::toString);
        assertTrue(out.contains("[removed] " + ONLOOKER), out::toString);
    }

    @Test
    void onlookerVanishesAfterItsLifetime() {
        // 1 s is 20 ticks: after the summon and 19 ticks it remains, and the 20th tick removes it.
        config("onlookerMaxLifetimeSeconds", "1.0");
        run("/summononlooker", "tick 19");
        assertEquals(1, entities(ONLOOKER).size());
        assertTrue(run("tick").contains("[removed] " + ONLOOKER));
    }
}
