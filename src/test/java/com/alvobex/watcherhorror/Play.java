package com.alvobex.watcherhorror;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoadingContext;
import standin.Game;

/**
 * Plays the mod through the stand-in game's console, as a player does, and collects what the
 * console prints. The game boots once per test JVM (surefire forks one per test class), with every
 * random chance set to 0 so that only what a test starts happens.
 */
final class Play {
    static final Path DIR = Paths.get("target", "play");
    static final Path CONFIG = DIR.resolve("config").resolve("donotlookatthem-congig.toml");
    private static final String[] CHANCES = {"spawnChancePerTick", "onlookerSpawnChancePerTick", "itSpawnChancePerTick",
            "dontTurnChancePerTick", "signSpawnChancePerTick", "hallwayTriggerChance", "windowStalkerSpawnChancePerTick",
            "giftSpawnChancePerTick", "forceLookSpawnChancePerTick", "bedStalkerSpawnChanceOnSleep"};
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    static {
        try {
            Files.deleteIfExists(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        Game.boot(DIR);
        noChances();
    }

    private Play() {
    }

    /** Runs console lines and returns the lines they printed. */
    static List<String> run(String... lines) {
        OUT.reset();
        for (String line : lines) {
            Game.run(line);
        }
        String text = OUT.toString(StandardCharsets.UTF_8).strip();
        return text.isEmpty() ? List.of() : Arrays.asList(text.split("\\R"));
    }

    /** The printed lines that start with the tag, e.g. "[spawn]". */
    static List<String> tagged(List<String> out, String tag) {
        return out.stream().filter(l -> l.startsWith(tag)).toList();
    }

    /** The player's own line of the `me` verb, split into its words. */
    static String[] me() {
        return run("me").get(0).split(" ");
    }

    /** The `entities` lines of the given type id, each split into its words. */
    static List<String[]> entities(String typeId) {
        return run("entities").stream().map(l -> l.split(" ")).filter(f -> f[2].equals(typeId)).toList();
    }

    /** Edits config values (key, value, key, value...) in the file and loads it again, as a start does. */
    static void config(String... keyValues) {
        try {
            String text = Files.readString(CONFIG);
            for (int i = 0; i < keyValues.length; i += 2) {
                Matcher m = Pattern.compile("(?m)^(\\s*" + keyValues[i] + " = ).*$").matcher(text);
                if (!m.find()) {
                    throw new IllegalArgumentException("No config key " + keyValues[i]);
                }
                text = m.replaceFirst("$1" + Matcher.quoteReplacement(keyValues[i + 1]));
            }
            Files.writeString(CONFIG, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoadingContext.get().getConfigs().forEach(c -> c.load(CONFIG.getParent()));
    }

    /** Every random chance back to 0 (a test that raises one calls this when done). */
    static void noChances() {
        String[] keyValues = new String[CHANCES.length * 2];
        for (int i = 0; i < CHANCES.length; i++) {
            keyValues[2 * i] = CHANCES[i];
            keyValues[2 * i + 1] = "0.0";
        }
        config(keyValues);
    }

    /** Removes every entity but the player. */
    static void clear() {
        for (Entity e : Minecraft.m_91087_().f_91073_.getAllEntities()) {
            if (!(e instanceof Player)) {
                e.m_146870_();
            }
        }
    }

    /**
     * Clears what earlier tests left: chances off, entities gone, effects and events run out, the
     * player at the start, awake, facing south, and a blank action bar (the console prints it only
     * when it changes).
     */
    static void reset() {
        noChances();
        clear();
        run("leave", "tp 0.5 64 0.5", "look 0 0", "tick 200");
        Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_(""), true);
    }
}
