/*
 * Checks the generated config file: it must hold 49 values, each with a range comment, in sections
 * that appear in a fixed order. It then checks that an edited value is used, and that an
 * out-of-range value is replaced by its default both in the file and in play. Distances are
 * measured from the Stalker that /summonstalker places.
 */
package com.alvobex.watcherhorror;

import static com.alvobex.watcherhorror.Play.entities;
import static com.alvobex.watcherhorror.Play.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 2: the config file, its values, ranges and sections, edits and out-of-range values. */
class ConfigTest {
    /**
     * Section names in the order their bracketed headers must appear in the file.
     */
    private static final List<String> SECTIONS = List.of("spawning", "movement", "giving_up", "audio", "onlooker", "it",
            "dont_turn_around", "sign", "hallway", "window_stalker", "gift_stalker", "forcelook", "bed_stalker",
            "appearance");

    @BeforeEach
    void reset() {
        Play.reset();
    }

    @Test
    void theFileHoldsEveryValueWithItsCommentRangeAndSection() throws Exception {
        String text = Files.readString(Play.CONFIG);
        // In multiline mode, this counts every line that starts with a word followed by " = ",
        // which is one match per config value.
        Matcher values = Pattern.compile("(?m)^\\s*(\\w+) = ").matcher(text);
        int count = 0;
        while (values.find()) {
            count++;
        }
        assertEquals(49, count);
        // Splitting with limit -1 keeps trailing empty parts, so parts minus one equals the number
        // of "#Range: " markers. For example, "a#Range: b" gives 2 parts and 1 marker.
        assertEquals(49, text.split("#Range: ", -1).length - 1);
        int at = -1;
        for (String section : SECTIONS) {
            // indexOf returns -1 for a missing header. Because at starts at -1, a missing or
            // out-of-order header fails the check.
            int next = text.indexOf("[" + section + "]");
            assertTrue(next > at, section);
            at = next;
        }
        assertTrue(text.matches("(?s).*\\[spawning]\\s*#Chance, per player per server tick, that a Stalker spawns\\."
                + "\\s*#1\\.0 / 12000\\.0 = roughly once every 10 minutes of play\\.\\s*#Range: 0\\.0 ~ 1\\.0"
                + "\\s*spawnChancePerTick = .*"), text);
        // Values sit indented by a tab right after their range line.
        assertTrue(text.contains("#Range: 0.1 ~ 100.0\n\titSizeBlocks = 4.5"), text);
    }

    @Test
    void anEditedValueIsUsedAndAnOutOfRangeOneFallsBackToItsDefault() throws Exception {
        Play.config("spawnDistance", "30.0");
        run("/summonstalker");
        assertEquals(30.0, distance(), 0.01);

        Play.clear();
        // 5000.0 is outside the range, so the file is rewritten with the default 100.0, and the
        // next summon uses 100.
        Play.config("spawnDistance", "5000.0");
        assertTrue(Files.readString(Play.CONFIG).contains("spawnDistance = 100.0"), "the default is written back");
        run("/summonstalker");
        assertEquals(100.0, distance(), 0.01);
    }

    /**
     * Returns the horizontal distance from the Stalker's x (index 3) and z (index 5) to 0.5, 0.5,
     * where these tests expect the player to stand.
     */
    private static double distance() {
        String[] s = entities("donotlookatthem:stalker").get(0);
        return Math.hypot(Double.parseDouble(s[3]) - 0.5, Double.parseDouble(s[5]) - 0.5);
    }
}
