package com.alvobex.watcherhorror;

import static com.alvobex.watcherhorror.Play.run;
import static com.alvobex.watcherhorror.Play.tagged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 1: the game loads the mod from mods.toml and everything the mod registers is in place. */
class LoadTest {
    private static final String[] TYPES = {"stalker", "coming_for_you", "onlooker", "it", "window_stalker", "forcelook",
            "bed_stalker", "gift_box"};
    private static final String[] COMMANDS = {"summonstalker", "summoncomingforyou", "summononlooker", "summonit",
            "summondontturnaround", "summonsign", "togglesigns", "testhallway", "togglehallway", "summonwindowstalker",
            "summondoorstalker", "summonFORCELOOK", "summonbedstalker"};

    @Test
    void theModsTypesConfigCommandsAndClientRegistrationsAreAllInPlace() throws Exception {
        assertTrue(Files.exists(Play.CONFIG), "the COMMON config is registered and written");
        // Each type is registered, and each living one got its attributes (creating it would throw otherwise).
        for (String type : TYPES) {
            List<String> out = run("summon donotlookatthem:" + type + " 5 64 5");
            assertEquals(List.of("[spawn] donotlookatthem:" + type + " at 5.00 64.00 5.00"), out);
        }
        // The renderer and layer registration reached the client: every type is drawn.
        List<String> drawn = tagged(run("render"), "[render]");
        assertEquals(TYPES.length, drawn.size(), drawn::toString);
        // Every manager got RegisterCommandsEvent; the server console reaches each command.
        for (String command : COMMANDS) {
            List<String> out = run("console " + command);
            assertFalse(out.stream().anyMatch(l -> l.startsWith("[fail] Unknown command")), command + ": " + out);
        }
        assertEquals(List.of("[fail] Unknown command: nosuchcommand"), run("console nosuchcommand"));
        // The sound events are registered: a mod sound plays and resolves.
        List<String> out = run("/summonstalker");
        assertTrue(out.contains("[sound] donotlookatthem:it_spawn 3.00 0.70"), out::toString);
        assertTrue(tagged(out, "[missing]").isEmpty(), out::toString);
    }
}
