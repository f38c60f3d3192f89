/*
 * Checks FORCELOOK through the Play harness. It spawns 20 blocks along the player's view and moves
 * toward the player by forceLookSpeedPerTick each tick. Each tick it turns the player's view back
 * onto itself. Once close enough it screams and holds in front of the eyes for
 * forceLookJumpscareSeconds, then vanishes in smoke. The tests also cover how a spawn spot is
 * picked or refused, and the limit of one at a time.
 */
package com.alvobex.watcherhorror;

import static com.alvobex.watcherhorror.Play.entities;
import static com.alvobex.watcherhorror.Play.me;
import static com.alvobex.watcherhorror.Play.run;
import static com.alvobex.watcherhorror.Play.tagged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 14: FORCELOOK, by /summonFORCELOOK and at random. */
class ForceLookTest {
    private static final String FORCELOOK = "donotlookatthem:forcelook";

    @BeforeEach
    void reset() {
        Play.reset();
        // At 0.5 blocks per tick it closes half a block each tick; 1.0 second of jumpscare is 20
        // ticks.
        Play.config("forceLookSpeedPerTick", "0.5", "forceLookJumpscareSeconds", "1.0");
    }

    @Test
    void summonForceLookCreepsUpTurnsTheViewOntoItAndJumpscares() {
        run("look 90 0");
        List<String> out = run("/summonFORCELOOK");
        // At yaw 90 the view points toward -x, so 20 blocks from x 0.5 gives -19.5.
        assertTrue(out.contains("[spawn] " + FORCELOOK + " at -19.50 64.00 0.50"), out::toString);
        assertTrue(out.contains("[sound] donotlookatthem:it_spawn 3.00 0.70"), out::toString);
        assertTrue(out.contains("[feedback] FORCELOOK has found you."), out::toString);

        // One tick both turns the player back to yaw 90 and moves it 0.5 closer, from -19.5 to
        // -19.0.
        run("look 0 0", "tick");
        assertEquals("90.00", me()[4], "the view is turned back onto it");
        assertEquals(0.0, Double.parseDouble(me()[5]), 1.0);
        assertEquals("-19.00", entities(FORCELOOK).get(0)[3]);
        assertEquals(List.of("[fail] FORCELOOK is already active for you."), run("/summonFORCELOOK"));
        assertEquals(List.of("[fail] Only a player can summon FORCELOOK."), run("console summonFORCELOOK"));

        // 1.5 blocks away is still outside forceLookJumpscareDistance (1.35), 1.0 is inside.
        assertTrue(tagged(run("tick 37"), "[sound]").isEmpty());
        assertTrue(run("tick").contains("[sound] donotlookatthem:stalker_scream 3.00 0.75"));

        // It stays 0.45 in front of the eyes, wherever they go, for forceLookJumpscareSeconds.
        run("tp 5.5 64 0.5", "tick 19");
        String[] f = entities(FORCELOOK).get(0);
        assertEquals(0.45, Math.sqrt(Math.pow(Double.parseDouble(f[3]) - 5.5, 2)
                + Math.pow(Double.parseDouble(f[4]) - 65.62, 2) + Math.pow(Double.parseDouble(f[5]) - 0.5, 2)), 0.01);
        out = run("tick");
        assertTrue(out.contains("[removed] " + FORCELOOK), out::toString);
        assertEquals(1, tagged(out, "[particles] minecraft:large_smoke 25").size(), out::toString);
    }

    @Test
    void aSpotInsideBlocksOrOverADropIsSkippedForTheNextDistance() {
        // Facing south, the first spot would be z 20.5, where the stone at y 65 blocks it. The
        // summon then takes z 18.5, and the stone is removed afterwards.
        List<String> out = run("setblock 0 65 20 stone", "/summonFORCELOOK", "setblock 0 65 20 air");
        assertTrue(out.contains("[spawn] " + FORCELOOK + " at 0.50 64.00 18.50"), out::toString);
        Play.clear();
        // With the floor gone under z 18, 20 and 23, no spot is left and the summon fails; the
        // floor is put back afterwards.
        out = run("setblock 0 63 18 air", "setblock 0 63 20 air", "setblock 0 63 23 air", "/summonFORCELOOK",
                "setblock 0 63 18 stone", "setblock 0 63 20 stone", "setblock 0 63 23 stone");
        assertEquals(List.of("[fail] Could not find a suitable position for FORCELOOK."), out);
    }

    @Test
    void randomForceLookAppearsOnlyOnceAtATime() {
        // At chance 1.0 for five ticks only one spawn appears, at 20 blocks south of the player.
        Play.config("forceLookSpawnChancePerTick", "1.0");
        List<String> out = run("tick 5");
        assertEquals(List.of("[spawn] " + FORCELOOK + " at 0.50 64.00 20.50"), tagged(out, "[spawn]"));
    }
}
