/*
 * Checks the two gift events through the Play harness. In the door gift, a pending gift waits for
 * the player to use a closed door. A window stalker then rises on the far side of the door,
 * stares, sinks and leaves a chest that breaks into loot when used. The gift box is an entity that
 * drops loot, particles and a sound when interacted with, then is removed. Both events give loot
 * only once.
 */
package com.alvobex.watcherhorror;

import static com.alvobex.watcherhorror.Play.config;
import static com.alvobex.watcherhorror.Play.entities;
import static com.alvobex.watcherhorror.Play.run;
import static com.alvobex.watcherhorror.Play.tagged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 12 and 13: the gift left at the door, and the gift box. */
class GiftTest {
    private static final String WS = "donotlookatthem:window_stalker";
    private static final String GIFT = "[actionbar] It gave you a present. Check your door! {red}";

    @BeforeEach
    void reset() {
        Play.reset();
        // Staring and sinking take 0.5 seconds each, 10 ticks apiece, 20 ticks in all.
        config("giftStalkerStareSeconds", "0.5", "giftStalkerSinkSeconds", "0.5");
    }

    @Test
    void doorStalkerStaresSinksAndLeavesAChestThatBreaksIntoLoot() {
        assertEquals(List.of(GIFT), run("/summondoorstalker"));
        // The door block at z 3 spans z 3 to 4, and the player stands south of it at z 0.5. The
        // stalker appears 0.2 past the door's far face (z 4.20), below the floor at 61.32.
        assertEquals(List.of("[spawn] " + WS + " at 0.50 61.32 4.20", "[sound] " + WS + " 3.00 0.75"),
                run("setblock 0 64 3 oak_door[facing=north]", "use 0 64 3"));
        // It keeps its height for the 10 stare ticks, is below y 60 after 9 sink ticks, and is
        // removed on the 20th tick.
        run("tick 10");
        assertEquals("61.32", entities(WS).get(0)[4], "stares still");
        run("tick 9");
        assertTrue(Double.parseDouble(entities(WS).get(0)[4]) < 60.0, "sinks");
        assertTrue(run("tick").contains("[removed] " + WS));
        assertEquals(List.of("[block] minecraft:chest[facing=north]"), run("block 0 64 4"));

        // Using the chest spawns the loot item, two particle bursts and a close sound, and leaves
        // air.
        List<String> out = run("use 0 64 4");
        assertTrue(out.contains("[spawn] minecraft:item at 0.50 64.65 4.50"), out::toString);
        assertEquals(2, tagged(out, "[particles]").size(), out::toString);
        assertTrue(out.contains("[sound] minecraft:block.chest.close at 0.50 64.50 4.50"), out::toString);
        assertEquals(List.of("[block] minecraft:air"), run("block 0 64 4"));
    }

    @Test
    void randomGiftWaitsForAClosedDoorAndItsChestGivesOnce() {
        // One tick at chance 1.0 makes the gift pending; setting the chance back to 0.0 stops a
        // second one.
        config("giftSpawnChancePerTick", "1.0");
        assertTrue(run("tick").contains(GIFT));
        config("giftSpawnChancePerTick", "0.0");
        run("tp 0.5 64 6.5", "setblock 0 64 3 oak_door[facing=north]",
                "setblock 0 65 3 oak_door[facing=north,half=upper,open=true]");
        assertTrue(tagged(run("use 0 65 3"), "[spawn]").isEmpty(), "an open door");
        // The far side from the player, at the foot of the door even when its upper half is clicked.
        run("setblock 0 65 3 oak_door[facing=north,half=upper]");
        // Now the player is at z 6.5, so the far side is north: 0.2 before the door block's north
        // face gives z 2.80, the mirror of 4.20 above.
        assertTrue(run("use 0 65 3").contains("[spawn] " + WS + " at 0.50 61.32 2.80"));
        run("tick 20");
        assertEquals(List.of("[block] minecraft:chest[facing=north]"), run("block 0 64 2"));

        assertFalse(tagged(run("use 0 64 2"), "[spawn] minecraft:item").isEmpty());
        // A fresh chest set on the same block and used again stays in place, so no second loot is
        // given.
        List<String> out = run("setblock 0 64 2 chest", "use 0 64 2", "block 0 64 2");
        assertEquals(List.of("[block] minecraft:chest[facing=north]"), out, "a chest gives only once");
    }

    @Test
    void giftBoxGivesLootOnceAndIsGone() {
        // The id at index 1 is what the interact command uses to target this box.
        run("summon donotlookatthem:gift_box 2 64 2");
        String n = entities("donotlookatthem:gift_box").get(0)[1];
        List<String> out = run("interact " + n);
        // The item and particles are placed relative to the box's own position, 2.00 64 2.00,
        // while the chest sound plays at the centre of its block, 2.50 64.50 2.50.
        assertTrue(out.contains("[spawn] minecraft:item at 2.00 64.25 2.00"), out::toString);
        assertEquals(List.of("[particles] minecraft:happy_villager 28 at 2.00 64.45 2.00",
                "[particles] minecraft:glow 12 at 2.00 64.35 2.00"), tagged(out, "[particles]"));
        assertTrue(out.contains("[sound] minecraft:block.chest.open at 2.50 64.50 2.50"), out::toString);
        assertTrue(out.contains("[removed] donotlookatthem:gift_box"), out::toString);
        assertTrue(entities("donotlookatthem:gift_box").isEmpty());
        // Interacting with the same id after removal spawns nothing.
        assertTrue(tagged(run("interact " + n), "[spawn]").isEmpty(), "never gives twice");
    }
}
