/*
 * Moves each mod entity part way through its behaviour, runs the console's `reload`, then checks
 * that it goes on from there instead of starting over; positions are `entities` words 3 to 5.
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

/** Job 16: every mod entity keeps its target and state over a save and reload. */
class SaveReloadTest {
    private static final String STALKER = "donotlookatthem:stalker";
    private static final String SCREAM = "[sound] donotlookatthem:stalker_scream";

    @BeforeEach
    void reset() {
        Play.reset();
    }

    @Test
    void stalkerKeepsHuntingRampingAndScreaming() {
        run("/summonstalker", "tick 100");
        // step() is the distance closed in one tick; equal steps on either side of the reload,
        // within 0.02, show that the ramped speed survived it.
        double before = step();
        run("reload");
        assertEquals(before, step(), 0.02, "the ramp goes on, not back to its start speed");

        String[] s = entities(STALKER).get(0);
        // Puts the player 20 blocks along x from the Stalker, at its z, so that one tick brings
        // exactly one scream.
        assertEquals(1, tagged(run("tp " + (Double.parseDouble(s[3]) + 20) + " 64 " + s[5], "tick"), SCREAM).size());
        // Back beyond screamTriggerDistance: the reloaded Stalker screams on.
        run("tp 0.5 64 0.5", "reload");
        assertEquals(1, tagged(run("tick"), SCREAM).size());
    }

    @Test
    void onlookerItAndWindowStalkerKeepTheirLifetime() {
        Play.config("onlookerMaxLifetimeSeconds", "5.0", "itLifetimeSeconds", "5.0", "windowStalkerCountdownSeconds", "5.0");
        // Each lifetime is 5 s, or 100 ticks; 60 ticks before the reload and 39 after make 99, one
        // short of it.
        run("setblock 3 64 0 glass", "/summononlooker", "/summonit", "/summonwindowstalker", "look 180 0",
                "tick 60", "reload", "tick 39");
        assertEquals(4, run("entities").size(), "the three and the player");
        assertEquals(3, tagged(run("tick"), "[removed]").size(), "all leave on their 100th tick");
    }

    @Test
    void giftWindowStalkerKeepsItsStareAndSinkAndLeavesTheChest() {
        run("setblock 0 64 3 oak_door[facing=north,half=lower,open=false]",
                "setblock 0 65 3 oak_door[facing=north,half=upper,open=false]", "/summondoorstalker", "use 0 64 3");
        assertEquals("61.32", entities("donotlookatthem:window_stalker").get(0)[4]);
        run("tick 110", "reload", "tick 19");
        // 100 ticks of stare, then 29 of the 30 of sinking 3 blocks (smoothstep 0.9967).
        assertEquals("58.33", entities("donotlookatthem:window_stalker").get(0)[4]);
        assertTrue(run("tick").contains("[removed] donotlookatthem:window_stalker"));
        assertEquals(List.of("[block] minecraft:chest[facing=north]"), run("block 0 64 4"));
    }

    @Test
    void forceLookKeepsItsJumpscare() {
        // Spawning at 3 blocks, inside the 5-block jumpscare distance, makes the scream come
        // within the first five ticks.
        Play.config("forceLookSpawnDistance", "3.0", "forceLookJumpscareDistance", "5.0");
        assertTrue(run("/summonFORCELOOK", "tick 5").contains(SCREAM + " 3.00 0.75"));
        run("reload");
        assertTrue(tagged(run("tick 5"), "[sound]").isEmpty(), "no second scream");
        // The summon plus 5 + 5 + 1 ticks: removal on the eleventh tick shows the countdown kept
        // running through the reload.
        assertTrue(run("tick").contains("[removed] donotlookatthem:forcelook"), "gone after 0.5 s");
    }

    @Test
    void bedStalkerKeepsItsPounceCountdown() {
        Play.config("bedStalkerPounceChance", "1.0");
        // Sleeping at the bed's foot, summoning, leaving the bed and two ticks put the reload in
        // the middle of the pounce countdown.
        run("setblock 5 64 2 red_bed[facing=south,part=foot]", "setblock 5 64 3 red_bed[facing=south,part=head]",
                "tp 5.5 64 0.5", "use 5 64 2", "/summonbedstalker", "leave", "tick 2", "reload");
        assertTrue(tagged(run("tick 2"), "[sound]").isEmpty(), "no second pounce");
        assertTrue(run("tick").contains("[removed] donotlookatthem:bed_stalker"));
    }

    @Test
    void unopenedGiftBoxStillGivesAfterReload() {
        run("summon donotlookatthem:gift_box 2 64 2", "reload");
        List<String> out = run("interact 1");
        // The box is opened only after the reload, and it still drops its item 0.25 above its own
        // base.
        assertTrue(out.contains("[spawn] minecraft:item at 2.00 64.25 2.00"), out::toString);
        assertTrue(out.contains("[removed] donotlookatthem:gift_box"), out::toString);
    }

    /** How far the Stalker comes in one tick. */
    private static double step() {
        double d = distance();
        run("tick");
        return d - distance();
    }

    /**
     * Horizontal distance from 0.5, 0.5, where reset puts the player; it means something only
     * while the player stays there.
     */
    private static double distance() {
        String[] s = entities(STALKER).get(0);
        return Math.hypot(Double.parseDouble(s[3]) - 0.5, Double.parseDouble(s[5]) - 0.5);
    }
}
