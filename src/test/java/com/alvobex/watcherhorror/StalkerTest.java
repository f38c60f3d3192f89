/*
 * Drives the Stalker and Coming For You hunts through the console with the default config: summon,
 * tick, then check the printed lines and the `entities` words (position at 3 to 5, yaw at 6).
 * Random hunts are checked against other haunts, and the last test puts the Window Stalker switch
 * back.
 */
package com.alvobex.watcherhorror;

import static com.alvobex.watcherhorror.Play.entities;
import static com.alvobex.watcherhorror.Play.run;
import static com.alvobex.watcherhorror.Play.tagged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 3 to 5: the Stalker and Coming For You hunts, by command and at random. */
class StalkerTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    @Test
    void summonStalkerHuntsThePlayerFromSpawnDistanceAway() {
        List<String> out = run("/summonstalker");
        assertTrue(out.contains("[sound] donotlookatthem:it_spawn 3.00 0.70"), out::toString);
        assertTrue(out.contains("[feedback] Something is watching you now..."), out::toString);
        String[] s = entities("donotlookatthem:stalker").get(0);
        double dx = Double.parseDouble(s[3]) - 0.5, dz = Double.parseDouble(s[5]) - 0.5;
        // It spawns 100 blocks from the player at 0.5, 64, 0.5, within 0.01.
        assertEquals(100.0, Math.hypot(dx, dz), 0.01);
        assertEquals("64.00", s[4]);
        // Faces the player: its look vector points back at them.
        double yaw = Math.toRadians(Double.parseDouble(s[6]));
        assertEquals(-1.0, (-Math.sin(yaw) * dx + Math.cos(yaw) * dz) / 100.0, 0.001);

        // Two ticks: on the first it may still stand a hair beyond heartbeatMaxDistance (100).
        out = run("tick 2");
        assertTrue(out.contains("[actionbar] It is 100 blocks away from you."), out::toString);
        assertTrue(out.contains("[effect] minecraft:darkness 100"), out::toString);
        assertEquals(1, tagged(out, "[sound] minecraft:entity.warden.heartbeat").size(), out::toString);

        assertEquals(List.of("[fail] The Stalker is already hunting you."), run("/summonstalker"));
        // The console source is not a player, so it cannot start a hunt.
        assertEquals(List.of("[fail] Only a player can be haunted by the Stalker."), run("console summonstalker"));
    }

    @Test
    void stalkerSpeedsUpScreamsAndHitsEveryTwentyTicks() {
        run("/summonstalker");
        // Java evaluates these left to right, so the readings come after 10, 20 and 30 ticks; the
        // ground covered in ticks 21 to 30 must beat that of ticks 11 to 20.
        double first = distance(), second = distance(), third = distance();
        assertTrue(first - second < second - third, "the ramp speeds it up");

        List<String> out = run("tick 400");
        assertTrue(out.contains("[sound] donotlookatthem:stalker_scream at 0.50 64.50 0.50"), "scream loops");
        List<String> hurts = tagged(out, "[hurt]");
        assertTrue(hurts.size() >= 2, out::toString);
        // Each hit costs 6: health 20 falls to 14, then to 8.
        assertEquals("[hurt] 6.00, health 14.00", hurts.get(0));
        assertEquals("[hurt] 6.00, health 8.00", hurts.get(1));
    }

    @Test
    void stalkerGivesUpOnlyAfterTheFullTimeBeyondGiveUpDistance() {
        run("/summonstalker", "tp 3000 64 0");
        run("tick 299");
        // At x 3000 the player is past giveUpDistance from the first tick; the Stalker leaves on
        // the 300th tick away, not on the 299th.
        assertEquals(1, entities("donotlookatthem:stalker").size(), "299 ticks away are not enough");
        assertTrue(run("tick").contains("[removed] donotlookatthem:stalker"));

        // One tick back within giveUpDistance starts the count again.
        run("tp 0.5 64 0.5", "/summonstalker", "tp 3000 64 0", "tick 200");
        String[] s = entities("donotlookatthem:stalker").get(0);
        // One tick on the Stalker's own x and z, then 299 away: without the restart, 200 + 299
        // ticks away would pass 300 and remove it.
        run("tp " + s[3] + " 64 " + s[5], "tick", "tp 3000 64 0", "tick 299");
        assertEquals(1, entities("donotlookatthem:stalker").size());
    }

    @Test
    void comingForYouHuntsWithItsOwnSoundAndNoDistanceReadout() {
        List<String> out = run("/summoncomingforyou");
        assertTrue(out.contains("[sound] donotlookatthem:coming_for_you 3.00 1.00"), out::toString);
        assertTrue(out.contains("[feedback] It is coming for you..."), out::toString);
        out = run("tick 20");
        assertTrue(out.contains("[effect] minecraft:darkness 100"), out::toString);
        assertTrue(tagged(out, "[actionbar] It is").isEmpty(), out::toString);
        // Coming For You counts as a Stalker hunt, so /summonstalker is refused while it runs.
        assertEquals(List.of("[fail] The Stalker is already hunting you."), run("/summonstalker"));
    }

    @Test
    void randomHuntStartsOnlyWhenNoOtherHauntIsActive() {
        run("setblock 3 64 0 glass", "/summonwindowstalker");
        Play.config("spawnChancePerTick", "1.0");
        // With chance 1.0 on every tick, five ticks add no hunt while a Window Stalker is present.
        assertTrue(tagged(run("tick 5"), "[spawn]").isEmpty(), "never beside a Window Stalker");

        Play.clear();
        // Once the Window Stalker is cleared, the very next tick starts one hunt of either kind.
        List<String> spawns = tagged(run("tick"), "[spawn]");
        assertEquals(1, spawns.size(), spawns::toString);
        assertTrue(spawns.get(0).matches("\\[spawn] donotlookatthem:(stalker|coming_for_you) at .*"), spawns::toString);
        assertTrue(tagged(run("tick 5"), "[spawn]").isEmpty(), "never during a hunt");
        // Each /summonwindowstalker flips automatic Window Stalker spawns, so this second one sets
        // the switch back for later tests in the same JVM; Play.reset does not touch it.
        run("/summonwindowstalker");
    }

    /** The Stalker's distance from the player after ten more ticks. */
    private static double distance() {
        // Advances ten ticks before reading, so each call reads ten ticks after the last one.
        run("tick 10");
        String[] s = entities("donotlookatthem:stalker").get(0);
        return Math.hypot(Double.parseDouble(s[3]) - 0.5, Double.parseDouble(s[5]) - 0.5);
    }
}
