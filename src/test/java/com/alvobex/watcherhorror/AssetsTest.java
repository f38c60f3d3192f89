/*
 * Checks through the Play harness that each of the eight mod entities is drawn by its own
 * renderer, with its texture, texture size, scale, vertex count and light level. It also checks
 * that the mod's four sounds play and none is reported missing. The harness is reset before each
 * test, so summons and config edits stay within one test.
 */
package com.alvobex.watcherhorror;

import static com.alvobex.watcherhorror.Play.run;
import static com.alvobex.watcherhorror.Play.tagged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 17 and 18: drawing every entity type, and the mod's sounds. */
class AssetsTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    @Test
    void renderDrawsEachTypeWithItsModelTextureAndConfiguredSize() {
        // The expected render lines below follow the same order as these summons, one entity per
        // type.
        for (String t : new String[] {"stalker", "coming_for_you", "onlooker", "it", "window_stalker", "forcelook",
                "bed_stalker", "gift_box"}) {
            run("summon donotlookatthem:" + t + " 10 64 10");
        }
        // scale = configured size / model size in blocks: 3.4/32, 6.4/38.25, 4.5/37, 5/50.5, 5.2/42.1875, 3/27.9375.
        assertEquals(List.of(line("stalker", "Stalker", "stalker", "512x512 scale 0.11 vertices 24 light 0"),
                line("coming_for_you", "ComingForYou", "stalker", "512x512 scale 0.11 vertices 24 light 0"),
                line("onlooker", "Onlooker", "onlooker", "640x612 scale 0.17 vertices 24 light 0"),
                line("it", "It", "it", "1052x592 scale 0.12 vertices 24 light 0"),
                line("window_stalker", "WindowStalker", "window_stalker", "472x808 scale 0.10 vertices 24 light 15"),
                line("forcelook", "ForceLook", "forcelook", "400x675 scale 0.12 vertices 24 light 0"),
                line("bed_stalker", "BedStalker", "bed_stalker", "300x447 scale 0.11 vertices 24 light 0"),
                line("gift_box", "GiftBox", "gift_box", "16x16 scale 1.00 vertices 108 light 15")), run("render"));

        // Each new size is exactly half its model's size in blocks. For example, 16.0 is half of
        // the Stalker's 32, 19.125 of the Onlooker's 38.25 and 13.96875 of the Bed Stalker's
        // 27.9375, so each resized type prints scale 0.50.
        Play.config("stalkerRenderSizeBlocks", "16.0", "onlookerRenderHeightBlocks", "19.125", "itSizeBlocks", "18.5",
                "windowStalkerRenderHeightBlocks", "25.25", "forceLookRenderHeightBlocks", "21.09375",
                "bedStalkerRenderHeightBlocks", "13.96875");
        // Six keys change but seven lines show 0.50, because coming_for_you draws the Stalker's
        // model at the Stalker's size; the gift box keeps 1.00.
        assertEquals(7, run("render").stream().filter(l -> l.contains(" scale 0.50 ")).count());
    }

    @Test
    void theFourModSoundsResolveToTheirFiles() {
        // Each summon's output is appended to one list, so a sound counts if any of these commands
        // produced it.
        List<String> out = new ArrayList<>(run("/summonstalker"));
        Play.clear();
        out.addAll(run("/summoncomingforyou"));
        Play.clear();
        out.addAll(run("setblock 3 64 0 glass", "/summonwindowstalker"));
        Play.clear();
        // The jumpscare distance (5.0) is larger than the spawn distance (3.0), so FORCELOOK is
        // already in range on its first tick and its scream plays.
        Play.config("forceLookSpawnDistance", "3.0", "forceLookJumpscareDistance", "5.0");
        out.addAll(run("/summonFORCELOOK", "tick"));
        // The trailing space stops one id from matching a longer id that begins with the same
        // text.
        for (String id : new String[] {"it_spawn", "coming_for_you", "window_stalker", "stalker_scream"}) {
            assertFalse(tagged(out, "[sound] donotlookatthem:" + id + " ").isEmpty(), id);
        }
        assertEquals(List.of(), tagged(out, "[missing]"));
    }

    /**
     * Builds an expected render line. For example, ("it", "It", "it", rest) gives "[render]
     * donotlookatthem:it ItRenderer donotlookatthem:textures/entity/it.png " followed by rest.
     */
    private static String line(String id, String renderer, String texture, String rest) {
        return "[render] donotlookatthem:" + id + " " + renderer + "Renderer donotlookatthem:textures/entity/" + texture
                + ".png " + rest;
    }
}
