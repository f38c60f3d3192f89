/*
 * Checks the "Don't turn around" event through the Play harness. A command or a random roll starts
 * a red warning. A turn of at least the configured angle during the warning spawns a short-lived
 * It in front of the player, with a sound. Only one event may run per player at a time, and it
 * ends when the jumpscare goes or the warning runs out.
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

/** Job 8: Don't turn around, by command and at random. */
class DontTurnAroundTest {
    private static final String IT = "donotlookatthem:it";

    @BeforeEach
    void reset() {
        Play.reset();
        // The 0.4-second jumpscare lifetime is 8 ticks at 20 ticks per second.
        config("dontTurnWarningSeconds", "8.0", "dontTurnAngleThreshold", "100.0", "jumpscareLifetimeSeconds", "0.4");
    }

    @Test
    void turningAroundBringsAJumpscareItInFrontThatSoonGoes() {
        List<String> out = run("/summondontturnaround", "tick");
        assertTrue(out.contains("[actionbar] DON'T TURN AROUND {red,bold}"), out::toString);
        assertEquals(List.of("[fail] The event is already active for you."), run("/summondontturnaround"));

        out = run("look 100 0", "tick");
        // At yaw 100 the view points along x = -sin 100 and z = cos 100, that is -0.985 and
        // -0.174. Starting from 0.5, 0.5, a distance of about 1.4 gives -0.88 and 0.26.
        assertTrue(out.contains("[spawn] " + IT + " at -0.88 64.00 0.26"), out::toString);
        assertTrue(out.contains("[sound] donotlookatthem:it_spawn 4.00 0.60"), out::toString);
        // The It survives the spawn tick and these seven ticks, and is removed on the next tick,
        // eight ticks after the spawn tick.
        run("tick 7");
        assertEquals(1, entities(IT).size());
        assertTrue(run("tick").contains("[removed] " + IT));
        assertEquals(List.of("[feedback] ..."), run("/summondontturnaround"));
    }

    @Test
    void smallTurnsAcrossTheBackDoNotCountAndTheWarningEnds() {
        config("dontTurnWarningSeconds", "1.0");
        // With a 1-second (20-tick) warning, going from 170 to -170 is a 20-degree turn once
        // wrapped, not 340, so it stays under the 100-degree threshold. The turn to 0 comes after
        // the warning has ended.
        List<String> out = run("look 170 0", "/summondontturnaround", "look -170 0", "tick 19", "look 0 0", "tick");
        assertTrue(tagged(out, "[spawn]").isEmpty(), out::toString);
        assertEquals(List.of("[feedback] ..."), run("/summondontturnaround"));
    }

    @Test
    void randomEventStartsTheWarning() {
        // At chance 1.0 the first tick starts the event, so a manual summon is refused.
        config("dontTurnChancePerTick", "1.0");
        run("tick");
        assertEquals(List.of("[fail] The event is already active for you."), run("/summondontturnaround"));
    }
}
