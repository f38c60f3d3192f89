/*
 * Checks the Bed Stalker through the Play harness, both when a player sleeps in a bed and when
 * summoned by command. Each test starts from a reset world that holds one south-facing bed, with
 * its foot at z 2 and its head at z 3. The tests check three things: a single spawn roll on the
 * tenth tick of sleep, then a pounce or a vanish on waking, and the summon command's bed search
 * and refusals.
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

/** Job 15: the Bed Stalker, on sleeping and by /summonbedstalker. */
class BedStalkerTest {
    private static final String BED_STALKER = "donotlookatthem:bed_stalker";

    @BeforeEach
    void reset() {
        Play.reset();
        // The bed's foot two blocks south of the player, its head beyond.
        run("setblock 0 64 2 red_bed[facing=south,part=foot]", "setblock 0 64 3 red_bed[facing=south,part=head]");
    }

    @Test
    void tenTicksIntoSleepItStandsPastTheFootAndPouncesOnWaking() {
        // Both chances are set to 1.0 so the spawn and the pounce are certain.
        Play.config("bedStalkerSpawnChanceOnSleep", "1.0", "bedStalkerPounceChance", "1.0");
        // After nine ticks of sleep nothing has spawned yet; the roll happens on the tenth tick.
        run("use 0 64 2", "tick 9");
        assertTrue(entities(BED_STALKER).isEmpty());
        // The spot 0.50 64.00 1.50 is the centre of the block one step north of the foot at z 2,
        // on the side away from the head.
        assertEquals(List.of("[spawn] " + BED_STALKER + " at 0.50 64.00 1.50"), run("tick"));
        assertEquals("0.00", entities(BED_STALKER).get(0)[6], "faces the sleeper, south");

        // Leaving the bed and ticking once is enough for the pounce to happen.
        List<String> out = run("leave", "tick");
        assertTrue(out.contains("[sound] donotlookatthem:it_spawn 2.50 1.00"), out::toString);
        String[] s = entities(BED_STALKER).get(0);
        // 0.65 in front of the eyes of the player, who got up at the bed's head (0.5 64.56 3.5).
        assertEquals("0.50 66.18 4.15", s[3] + " " + s[4] + " " + s[5]);
        // Counting the pounce tick, these three ticks and the next one, it is removed on the fifth
        // tick.
        run("tick 3");
        assertEquals(1, entities(BED_STALKER).size());
        assertTrue(run("tick").contains("[removed] " + BED_STALKER), "gone 5 ticks after the pounce");
    }

    @Test
    void withoutAPounceItVanishesAndALostRollIsNotRolledAgain() {
        // With pounce chance 0.0, waking only removes it on the next tick.
        Play.config("bedStalkerSpawnChanceOnSleep", "1.0", "bedStalkerPounceChance", "0.0");
        run("use 0 64 2", "tick 10", "leave");
        assertEquals(List.of("[removed] " + BED_STALKER), run("tick"));

        // The roll on the tenth tick is lost at chance 0.0. Raising the chance afterwards must not
        // bring a spawn during the next 20 ticks of the same sleep.
        Play.config("bedStalkerSpawnChanceOnSleep", "0.0");
        run("use 0 64 2", "tick 10");
        Play.config("bedStalkerSpawnChanceOnSleep", "1.0");
        assertTrue(tagged(run("tick 20"), "[spawn]").isEmpty(), "one roll per sleep, on its tenth tick");
    }

    @Test
    void summonBedStalkerNeedsABedWithinTwoBlocksAndRefusesASecond() {
        // The command puts it on the same spot as the sleep spawn, one block past the foot.
        assertEquals(List.of("[spawn] " + BED_STALKER + " at 0.50 64.00 1.50", "[feedback] The Bed Stalker is waiting."),
                run("/summonbedstalker"));
        assertEquals(List.of("[fail] The Bed Stalker is already active."), run("/summonbedstalker"));
        assertEquals(List.of("[fail] Only a player can summon the Bed Stalker."), run("console summonbedstalker"));

        Play.clear();
        // From z -0.5 the player stands three blocks north of the foot, which is too far for the
        // command to find the bed.
        assertEquals(List.of("[fail] No bed found nearby."), run("tp 0.5 64 -0.5", "/summonbedstalker"));

        // Only the head is in reach: the bed still counts, and a solid block past its foot is skipped.
        run("setblock 10 64 3 red_bed[facing=north,part=foot]", "setblock 10 64 2 red_bed[facing=north,part=head]",
                "setblock 10 64 4 stone", "tp 10.5 64 0.5");
        // The north-facing bed has its head at z 2, two blocks from the player, and its foot at z
        // 3. The stone at z 4 is skipped, so the spot moves to the next block, z 5.
        assertTrue(run("/summonbedstalker").contains("[spawn] " + BED_STALKER + " at 10.50 64.00 5.50"));
    }
}
