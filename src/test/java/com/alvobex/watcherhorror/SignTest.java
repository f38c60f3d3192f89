/*
 * Drives the horror sign through the console on a 13 × 13 square around the player at y 64. Each
 * test empties the square, places signs by command or by chance, then reads back every block with
 * signs() to count them and measure them.
 */
package com.alvobex.watcherhorror;

import static com.alvobex.watcherhorror.Play.config;
import static com.alvobex.watcherhorror.Play.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 9: the YOU HUMANS / NEVER LEARN signs, by command and at random, and /togglesigns. */
class SignTest {
    @BeforeEach
    void reset() {
        Play.reset();
        // Equal min and max pin each sign to 5 blocks, inside the ±6 square that signs() scans.
        config("signMinDistance", "5.0", "signMaxDistance", "5.0");
        // Play.reset removes only entities, so signs left by an earlier test are cleared here.
        fill("air");
    }

    @Test
    void summonSignPlacesTheSignOnTheSurfaceAtTheConfiguredDistance() {
        run("tp 0.5 70 0.5");
        assertEquals(List.of("[feedback] A horror sign was summoned nearby."), run("/summonsign"));
        List<String> signs = signs();
        assertEquals(1, signs.size(), signs::toString);
        String[] s = signs.get(0).split(" ", 3);
        // Block coordinates are whole numbers while the player stands at 0.5, 0.5, so the measured
        // distance can miss 5 by up to about 0.7; hence the bounds 4.2 to 5.8.
        double d = Math.hypot(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
        assertTrue(d > 4.2 && d < 5.8, signs::toString);
        assertTrue(s[2].matches("\\[block] minecraft:oak_sign\\[rotation=\\d+] front: YOU HUMANS \\| NEVER LEARN \\|  \\|"),
                s[2]);
    }

    @Test
    void occupiedSpotIsRefused() {
        // With a sign in every spot of the square, no free spot lies at distance 5.
        fill("oak_sign");
        assertEquals(List.of("[fail] Could not find a suitable spot for the sign nearby."), run("/summonsign"));
    }

    @Test
    void toggleSignsSwitchesAutomaticPlacementOffAndOn() {
        config("signSpawnChancePerTick", "1.0");
        assertEquals(List.of("[feedback] Automatic signs are now DISABLED"), run("/togglesigns"));
        run("tick 5");
        assertTrue(signs().isEmpty());
        assertEquals(List.of("[feedback] Automatic signs are now ENABLED"), run("/togglesigns"));
        // Once switched back on, one tick at chance 1.0 places exactly one sign.
        run("tick");
        assertEquals(1, signs().size());
    }

    /** Sets every block of the square around the player at y 64 (the ground's surface) to the block. */
    private static void fill(String block) {
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                run("setblock " + x + " 64 " + z + " " + block);
            }
        }
    }

    /** "x z [block] ..." for every sign in that square. */
    private static List<String> signs() {
        List<String> found = new ArrayList<>();
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                String b = run("block " + x + " 64 " + z).get(0);
                if (b.contains("oak_sign")) {
                    found.add(x + " " + z + " " + b);
                }
            }
        }
        return found;
    }
}
