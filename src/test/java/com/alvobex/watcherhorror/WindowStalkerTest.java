/*
 * Drives the Window Stalker through the console with a 2 s countdown. It appears one block past
 * the window on the far side from the player, at that block's centre and 3.8 below the window's y,
 * so glass at 3 65 0 gives 4.50 61.20 0.50. Each /summonwindowstalker also flips automatic spawns,
 * which is why every test summons an even number of times.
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

/** Job 11: the Window Stalker, by /summonwindowstalker and at random. */
class WindowStalkerTest {
    private static final String SPAWN = "[spawn] donotlookatthem:window_stalker at ";
    private static final String AUTO = " Automatic Window Stalker spawns are now ";

    @BeforeEach
    void reset() {
        Play.reset();
        config("windowStalkerCountdownSeconds", "2.0");
    }

    @Test
    void summonWindowStalkerStaresThroughTheWindowThenLeaves() {
        assertEquals(List.of(SPAWN + "4.50 61.20 0.50", "[sound] donotlookatthem:window_stalker 3.00 1.00",
                "[feedback] The Window Stalker has appeared." + AUTO + "DISABLED."),
                run("setblock 3 65 0 glass", "/summonwindowstalker"));
        assertTrue(run("tick").contains("[actionbar] IT'S AT THE WINDOW (2s)"));
        assertTrue(run("tick 20").contains("[actionbar] IT'S AT THE WINDOW (1s)"));
        // 1 + 20 + 18 makes 39 of the 40 ticks in 2 s, and the next tick removes it.
        run("tick 18");
        assertEquals(1, entities("donotlookatthem:window_stalker").size(), "stays the full countdown");
        assertTrue(run("tick").contains("[removed] donotlookatthem:window_stalker"));

        assertEquals(List.of("[feedback] Couldn't find a window nearby." + AUTO + "ENABLED."),
                run("setblock 3 65 0 air", "/summonwindowstalker"));
    }

    @Test
    void findsPanesAndStainedPanesOnlyWithinTheSearchRadius() {
        config("windowStalkerSearchRadius", "4.0");
        // With radius 4, the pane at x 5 is out of reach of the player at x 0.5 but within reach
        // from x 1.5.
        assertTrue(run("setblock 5 64 0 glass_pane", "/summonwindowstalker")
                .contains("[feedback] Couldn't find a window nearby." + AUTO + "DISABLED."));
        assertTrue(run("tp 1.5 64 0.5", "/summonwindowstalker").contains(SPAWN + "6.50 60.20 0.50"));
        Play.clear();
        // A stained pane to the west puts it at -3.50, one block further west, and at y 60.20
        // because the pane is at y 64.
        assertTrue(run("setblock 5 64 0 air", "setblock -3 64 0 white_stained_glass_pane", "tp 0.5 64 0.5",
                "/summonwindowstalker").contains(SPAWN + "-3.50 60.20 0.50"));
        Play.clear();
        // The fourth summon, with no window left, only sets the switch back on.
        run("setblock -3 64 0 air", "/summonwindowstalker");
    }

    @Test
    void randomSpawnOnlyWhileSwitchedOnAndNoneIsThere() {
        run("setblock 3 65 0 glass");
        config("windowStalkerSpawnChancePerTick", "1.0");
        assertTrue(run("tick").contains(SPAWN + "4.50 61.20 0.50"));
        // With the chance still 1.0, five ticks add none while one is present.
        assertTrue(tagged(run("tick 5"), "[spawn]").isEmpty(), "one at a time");
        Play.clear();
        assertTrue(run("/summonwindowstalker").contains("[feedback] The Window Stalker has appeared." + AUTO + "DISABLED."));
        Play.clear();
        // Switched off, even chance 1.0 with no Window Stalker present spawns nothing.
        assertTrue(tagged(run("tick 5"), "[spawn]").isEmpty(), "switched off");
        assertTrue(run("setblock 3 65 0 air", "/summonwindowstalker").contains(
                "[feedback] Couldn't find a window nearby." + AUTO + "ENABLED."));
    }
}
