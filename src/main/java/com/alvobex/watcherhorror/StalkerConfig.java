/*
 * Defines the mod's COMMON config schema. A static initializer builds one ForgeConfigSpec,
 * grouping keys into TOML sections with matched push and pop calls, and stores a typed handle for
 * every value in a public static field. Each value is a double with a default and an allowed
 * range. Forge can only serve values through these handles once it has loaded the config file
 * against SPEC, so reading them before that point fails.
 */
package com.alvobex.watcherhorror;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Every tunable value for the horror events, registered as the mod's
 * COMMON config (donotlookatthem-congig.toml in the config folder).
 */
public class StalkerConfig {

    /**
     * Assigned last in the static block, after every define, so it describes all keys below. When
     * the mod constructor reads this field, that first access runs the static initializer.
     */
    public static final ForgeConfigSpec SPEC;

    // --- spawning ---
    public static final ForgeConfigSpec.DoubleValue SPAWN_CHANCE_PER_TICK;
    /**
     * The default of 100 blocks equals the heartbeatMaxDistance default.
     */
    public static final ForgeConfigSpec.DoubleValue SPAWN_DISTANCE;

    // --- movement ---
    public static final ForgeConfigSpec.DoubleValue FLY_SPEED_PER_TICK;
    /**
     * The default of 1.6 blocks is only a little more than the 1.4 blocks the Stalker covers in
     * one tick at full speed.
     */
    public static final ForgeConfigSpec.DoubleValue ATTACK_RANGE;
    public static final ForgeConfigSpec.DoubleValue RAMP_START_SPEED_FRACTION;
    public static final ForgeConfigSpec.DoubleValue RAMP_UP_SECONDS;

    // --- giving up ---
    public static final ForgeConfigSpec.DoubleValue GIVE_UP_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue GIVE_UP_SECONDS;

    // --- audio ranges ---
    public static final ForgeConfigSpec.DoubleValue SCREAM_TRIGGER_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue HEARTBEAT_MAX_DISTANCE;

    // --- onlooker ---
    public static final ForgeConfigSpec.DoubleValue ONLOOKER_SPAWN_CHANCE_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue ONLOOKER_SPAWN_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue ONLOOKER_VANISH_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue ONLOOKER_MAX_LIFETIME_SECONDS;

    // --- "it" event ---
    public static final ForgeConfigSpec.DoubleValue IT_SPAWN_CHANCE_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue IT_SPAWN_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue IT_LIFETIME_SECONDS;
    public static final ForgeConfigSpec.DoubleValue IT_STARE_TRIGGER_SECONDS;
    public static final ForgeConfigSpec.DoubleValue IT_WATCH_CONE_DEGREES;

    // --- "don't turn around" event ---
    public static final ForgeConfigSpec.DoubleValue DONT_TURN_CHANCE_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue DONT_TURN_WARNING_SECONDS;
    public static final ForgeConfigSpec.DoubleValue DONT_TURN_ANGLE_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue JUMPSCARE_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue JUMPSCARE_LIFETIME_SECONDS;

    // --- findable sign ---
    public static final ForgeConfigSpec.DoubleValue SIGN_SPAWN_CHANCE_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue SIGN_MIN_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue SIGN_MAX_DISTANCE;

    // --- endless hallway trap ---
    public static final ForgeConfigSpec.DoubleValue HALLWAY_TRIGGER_CHANCE;
    public static final ForgeConfigSpec.DoubleValue HALLWAY_STALKER_DISTANCE;

    // --- window stalker ---
    public static final ForgeConfigSpec.DoubleValue WINDOW_STALKER_SPAWN_CHANCE_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue WINDOW_STALKER_SEARCH_RADIUS;
    public static final ForgeConfigSpec.DoubleValue WINDOW_STALKER_COUNTDOWN_SECONDS;
    public static final ForgeConfigSpec.DoubleValue WINDOW_STALKER_RENDER_HEIGHT_BLOCKS;

    // --- red gift ---
    public static final ForgeConfigSpec.DoubleValue GIFT_SPAWN_CHANCE_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue GIFT_STALKER_STARE_SECONDS;
    public static final ForgeConfigSpec.DoubleValue GIFT_STALKER_SINK_SECONDS;
    public static final ForgeConfigSpec.DoubleValue GIFT_STALKER_SINK_DISTANCE;
    // --- forcelook ---
    public static final ForgeConfigSpec.DoubleValue FORCELOOK_SPAWN_CHANCE_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue FORCELOOK_SPAWN_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue FORCELOOK_SPEED_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue FORCELOOK_JUMPSCARE_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue FORCELOOK_JUMPSCARE_SECONDS;
    public static final ForgeConfigSpec.DoubleValue FORCELOOK_RENDER_HEIGHT_BLOCKS;
    // --- bed stalker ---
    public static final ForgeConfigSpec.DoubleValue BED_STALKER_SPAWN_CHANCE_ON_SLEEP;
    public static final ForgeConfigSpec.DoubleValue BED_STALKER_POUNCE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue BED_STALKER_RENDER_HEIGHT_BLOCKS;
    // --- appearance ---
    public static final ForgeConfigSpec.DoubleValue STALKER_RENDER_SIZE_BLOCKS;
    public static final ForgeConfigSpec.DoubleValue ONLOOKER_RENDER_HEIGHT_BLOCKS;
    public static final ForgeConfigSpec.DoubleValue IT_RENDER_HEIGHT_BLOCKS;

    static {
        // Each push is closed by a pop before the next section starts, so every group becomes its
        // own TOML table, such as [spawning], holding the keys defined between the two calls.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.push("spawning");
        // The default 1.0 / 36000.0 is about 0.0000278 per tick, so a player waits 36000 ticks on
        // average, which is 1800 seconds or 30 minutes at 20 ticks a second. The 0.0 to 1.0 range
        // keeps the value a probability, and Forge corrects any file value outside a defineInRange
        // range.
        SPAWN_CHANCE_PER_TICK = b.comment(
                        "Chance, per player per server tick, that a Stalker spawns.",
                        "1.0 / 12000.0 = roughly once every 10 minutes of play.")
                .defineInRange("spawnChancePerTick", 1.0 / 36000.0, 0.0, 1.0);
        SPAWN_DISTANCE = b.comment("How many blocks away from the player the Stalker spawns.")
                .defineInRange("spawnDistance", 100.0, 1.0, 1000.0);
        b.pop();

        b.push("movement");
        // At the default 1.4 blocks per tick the Stalker covers 28 blocks a second, so at full
        // speed it closes the default 100-block spawn distance in about 71 ticks, roughly 3.6
        // seconds.
        FLY_SPEED_PER_TICK = b.comment("Blocks the Stalker flies per tick (20 ticks = 1 second).")
                .defineInRange("flySpeedPerTick", 1.4, 0.01, 5.0);
        ATTACK_RANGE = b.comment("Distance in blocks at which the Stalker can hit the player.")
                .defineInRange("attackRange", 1.6, 0.5, 10.0);
        // With the defaults the starting speed is 0.2 × 1.4 = 0.28 blocks per tick (5.6 blocks a
        // second), rising to 1.4 over rampUpSeconds.
        RAMP_START_SPEED_FRACTION = b.comment(
                        "Fraction of flySpeedPerTick the Stalker starts at right when it spawns.",
                        "0.2 = it starts at 20% speed and accelerates up to 100% over rampUpSeconds.")
                .defineInRange("rampStartSpeedFraction", 0.2, 0.01, 1.0);
        // The default of 20 seconds is 400 ticks; the 0.5 lower bound keeps the ramp time above
        // zero.
        RAMP_UP_SECONDS = b.comment(
                        "How many seconds it takes the Stalker to accelerate from rampStartSpeedFraction",
                        "up to its full flySpeedPerTick.")
                .defineInRange("rampUpSeconds", 20.0, 0.5, 600.0);
        b.pop();

        b.push("giving_up");
        // The default of 150 blocks is larger than the default spawnDistance of 100, so a Stalker
        // that has just spawned is still inside the give-up distance until the player opens a
        // further 50-block gap.
        GIVE_UP_DISTANCE = b.comment(
                        "If the player stays farther than this from the Stalker for giveUpSeconds",
                        "in a row, it gives up and despawns.")
                .defineInRange("giveUpDistance", 150.0, 10.0, 2000.0);
        // 15 seconds is 300 ticks at 20 ticks a second.
        GIVE_UP_SECONDS = b.comment(
                        "How many seconds of sustained distance (see giveUpDistance) it takes",
                        "before the Stalker gives up and despawns.")
                .defineInRange("giveUpSeconds", 15.0, 1.0, 600.0);
        b.pop();

        b.push("audio");
        // The default of 30 blocks is under a third of the default spawn distance; at the full
        // default speed of 1.4 blocks per tick that is only about 21 ticks of flight from the
        // player.
        SCREAM_TRIGGER_DISTANCE = b.comment(
                        "Distance in blocks at which the looping scream sound starts.",
                        "Once triggered it never stops again until the player dies.")
                .defineInRange("screamTriggerDistance", 30.0, 1.0, 500.0);
        // With both defaults at 100 blocks, the heartbeat range begins exactly where a Stalker
        // spawns.
        HEARTBEAT_MAX_DISTANCE = b.comment(
                        "Distance in blocks at which the heartbeat sound starts being audible.",
                        "It gets louder and faster as the Stalker gets closer than this.")
                .defineInRange("heartbeatMaxDistance", 100.0, 1.0, 500.0);
        b.pop();

        b.push("onlooker");
        // 1.0 / 27000.0 averages one success per 27000 ticks, which is 1350 seconds or 22.5
        // minutes per player.
        ONLOOKER_SPAWN_CHANCE_PER_TICK = b.comment(
                        "Chance, per player per server tick, that an Onlooker spawns.")
                .defineInRange("onlookerSpawnChancePerTick", 1.0 / 27000.0, 0.0, 1.0);
        ONLOOKER_SPAWN_DISTANCE = b.comment(
                        "How many blocks away from the player an Onlooker spawns.",
                        "It stands completely still there, always facing/staring at the player.")
                .defineInRange("onlookerSpawnDistance", 35.0, 1.0, 500.0);
        // With the defaults the Onlooker appears 35 blocks out and vanishes at 10, leaving the
        // player a 25-block approach before it disappears.
        ONLOOKER_VANISH_DISTANCE = b.comment(
                        "If the player gets this close to the Onlooker, it immediately vanishes.")
                .defineInRange("onlookerVanishDistance", 10.0, 1.0, 200.0);
        // 60 seconds is 1200 ticks.
        ONLOOKER_MAX_LIFETIME_SECONDS = b.comment(
                        "Maximum seconds an Onlooker stays before vanishing on its own,",
                        "even if the player never gets close to it.")
                .defineInRange("onlookerMaxLifetimeSeconds", 60.0, 1.0, 3600.0);
        b.pop();

        b.push("it");
        // Same 1/27000 default as the Onlooker, about 22.5 minutes per player on average.
        IT_SPAWN_CHANCE_PER_TICK = b.comment(
                        "Chance, per player per server tick, that 'It' spawns directly in front of the player.")
                .defineInRange("itSpawnChancePerTick", 1.0 / 27000.0, 0.0, 1.0);
        // Capped at 20 blocks, far below the other spawn distances; the default of 4 blocks places
        // It right in front of the view.
        IT_SPAWN_DISTANCE = b.comment(
                        "How many blocks directly in front of the player's view 'It' spawns.")
                .defineInRange("itSpawnDistance", 4.0, 1.0, 20.0);
        IT_LIFETIME_SECONDS = b.comment(
                        "How many seconds 'It' stays before vanishing on its own if never stared at.")
                .defineInRange("itLifetimeSeconds", 30.0, 1.0, 600.0);
        // 3 seconds is 60 ticks of unbroken staring; the 0.5 lower bound is 10 ticks.
        IT_STARE_TRIGGER_SECONDS = b.comment(
                        "How many CONTINUOUS seconds of staring directly at 'It' trigger the Stalker ambush.",
                        "Briefly glancing away resets this timer back to zero.")
                .defineInRange("itStareTriggerSeconds", 3.0, 0.5, 60.0);
        // The 90 upper limit allows up to a quarter-turn off-center.
        IT_WATCH_CONE_DEGREES = b.comment(
                        "How many degrees off-center the player's view can be while still counting as",
                        "'looking directly at' It (also requires an unobstructed line of sight).",
                        "Kept narrow on purpose since you have to look right AT it, not just nearby.")
                .defineInRange("itWatchConeDegrees", 20.0, 1.0, 90.0);
        b.pop();

        b.push("dont_turn_around");
        // Same 1/27000 default as the Onlooker and It, about 22.5 minutes per player.
        DONT_TURN_CHANCE_PER_TICK = b.comment(
                        "Chance, per player per server tick, that the 'DON'T TURN AROUND' event starts.")
                .defineInRange("dontTurnChancePerTick", 1.0 / 27000.0, 0.0, 1.0);
        // 8 seconds is 160 ticks.
        DONT_TURN_WARNING_SECONDS = b.comment(
                        "How many seconds the red warning stays active before fizzling out harmlessly",
                        "if the player never turns around far enough.")
                .defineInRange("dontTurnWarningSeconds", 8.0, 1.0, 120.0);
        // Measured from the facing at the moment the warning starts: with the default of 100
        // degrees, turning 90 to the side does not count, while turning 100 or more does. The 180
        // limit is a full reversal.
        DONT_TURN_ANGLE_THRESHOLD = b.comment(
                        "How many degrees the player has to turn away from the direction they were",
                        "facing when the warning started before it counts as 'turning around'.")
                .defineInRange("dontTurnAngleThreshold", 100.0, 10.0, 180.0);
        JUMPSCARE_DISTANCE = b.comment(
                        "How close (in blocks) It appears directly in front of the player's face",
                        "for the jumpscare.")
                .defineInRange("jumpscareDistance", 1.4, 0.3, 5.0);
        // 0.4 seconds is 8 ticks; the 0.05 minimum is a single tick.
        JUMPSCARE_LIFETIME_SECONDS = b.comment(
                        "How long (in seconds) the jumpscare It stays visible before vanishing again.")
                .defineInRange("jumpscareLifetimeSeconds", 0.4, 0.05, 5.0);
        b.pop();

        b.push("sign");
        // 1/40000 averages 40000 ticks, which is 2000 seconds or about 33 minutes per player.
        SIGN_SPAWN_CHANCE_PER_TICK = b.comment(
                        "Chance, per player per server tick, that a findable sign gets placed",
                        "somewhere near them while they explore.")
                .defineInRange("signSpawnChancePerTick", 1.0 / 40000.0, 0.0, 1.0);
        // Together with signMaxDistance this forms a 15 to 40 block band by default; both keys
        // accept 1 to 500.
        SIGN_MIN_DISTANCE = b.comment(
                        "Minimum distance (in blocks) from the player the sign can be placed.")
                .defineInRange("signMinDistance", 15.0, 1.0, 500.0);
        SIGN_MAX_DISTANCE = b.comment(
                        "Maximum distance (in blocks) from the player the sign can be placed.")
                .defineInRange("signMaxDistance", 40.0, 1.0, 500.0);
        b.pop();

        b.push("hallway");
        // Rolled per door opening rather than per tick. At 0.05, the chance of at least one trap
        // across 20 doors is 1 − 0.95^20, about 64%.
        HALLWAY_TRIGGER_CHANCE = b.comment(
                        "Chance that opening any door pulls the player into the endless oak-plank",
                        "hallway instead of just opening normally. 1/20 = 0.05.")
                .defineInRange("hallwayTriggerChance", 0.05, 0.0, 1.0);
        // The default is 100 blocks; the upper limit is 190, lower than the 500 or 1000 of the
        // other distance keys.
        HALLWAY_STALKER_DISTANCE = b.comment(
                        "How many blocks away (down the hallway) the Stalker spawns from the player",
                        "once they're pulled in.")
                .defineInRange("hallwayStalkerDistance", 100.0, 5.0, 190.0);
        b.pop();

        b.push("window_stalker");
        // 1/60000 averages 60000 ticks, which is 3000 seconds or 50 minutes per player.
        WINDOW_STALKER_SPAWN_CHANCE_PER_TICK = b.comment(
                        "Chance, per player per server tick, that the Window Stalker tries to spawn",
                        "at a nearby window. Same rate as the other automatic monsters.")
                .defineInRange("windowStalkerSpawnChancePerTick", 1.0 / 60000.0, 0.0, 1.0);
        WINDOW_STALKER_SEARCH_RADIUS = b.comment(
                        "How far (in blocks) around the player to search for a window (glass) to spawn at.")
                .defineInRange("windowStalkerSearchRadius", 24.0, 4.0, 100.0);
        // 15 seconds is 300 ticks.
        WINDOW_STALKER_COUNTDOWN_SECONDS = b.comment(
                        "How many seconds the action bar counts down before it ambushes the player",
                        "with a Stalker.")
                .defineInRange("windowStalkerCountdownSeconds", 15.0, 1.0, 120.0);
        // Only the height is set here; for example, at the default of 5 blocks, an image twice as
        // tall as it is wide would render 2.5 blocks wide.
        WINDOW_STALKER_RENDER_HEIGHT_BLOCKS = b.comment(
                        "On-screen height of the Window Stalker, in blocks. Width follows automatically",
                        "from the source image's aspect ratio.")
                .defineInRange("windowStalkerRenderHeightBlocks", 5.0, 0.1, 100.0);
        b.pop();

        b.push("gift_stalker");
        // 1/75000 averages 75000 ticks, which is 3750 seconds or 62.5 minutes, the rarest per-tick
        // default in this class.
        GIFT_SPAWN_CHANCE_PER_TICK = b.comment(
                        "Chance, per player per server tick, that the red 'check your door' present event starts.")
                .defineInRange("giftSpawnChancePerTick", 1.0 / 75000.0, 0.0, 1.0);
        GIFT_STALKER_STARE_SECONDS = b.comment(
                        "How many seconds the gift Window Stalker stares at the player before sinking.")
                .defineInRange("giftStalkerStareSeconds", 5.0, 0.1, 30.0);
        GIFT_STALKER_SINK_SECONDS = b.comment(
                        "How many seconds the gift Window Stalker takes to sink into the floor.")
                .defineInRange("giftStalkerSinkSeconds", 1.5, 0.1, 10.0);
        // With the defaults the sink covers 3 blocks in 1.5 seconds (2 blocks a second, 0.1 per
        // tick), and stare plus sink lasts 5 + 1.5 = 6.5 seconds.
        GIFT_STALKER_SINK_DISTANCE = b.comment(
                        "How far down (in blocks) the gift Window Stalker sinks before disappearing.")
                .defineInRange("giftStalkerSinkDistance", 3.0, 0.5, 20.0);
        b.pop();

        b.push("forcelook");
        // Same 1/60000 default as the Window Stalker, about 50 minutes per player.
        FORCELOOK_SPAWN_CHANCE_PER_TICK = b.comment(
                        "Chance, per player per server tick, that FORCELOOK spawns automatically.")
                .defineInRange("forceLookSpawnChancePerTick", 1.0 / 60000.0, 0.0, 1.0);
        FORCELOOK_SPAWN_DISTANCE = b.comment(
                        "How many blocks in front of the player's current view FORCELOOK spawns.")
                .defineInRange("forceLookSpawnDistance", 20.0, 3.0, 50.0);
        // 0.06 blocks per tick is 1.2 blocks a second. A straight approach from the default 20
        // blocks to the 1.35-block jumpscare distance would take (20 − 1.35) / 0.06, about 311
        // ticks or 15.5 seconds.
        FORCELOOK_SPEED_PER_TICK = b.comment(
                        "How many blocks FORCELOOK moves toward its target every tick.",
                        "Very small values make it creep toward the player slowly.")
                .defineInRange("forceLookSpeedPerTick", 0.06, 0.001, 0.5);
        FORCELOOK_JUMPSCARE_DISTANCE = b.comment(
                        "Distance at which FORCELOOK switches to its close-range jumpscare.")
                .defineInRange("forceLookJumpscareDistance", 1.35, 0.4, 5.0);
        // 0.5 seconds is 10 ticks.
        FORCELOOK_JUMPSCARE_SECONDS = b.comment(
                        "How long the FORCELOOK jumpscare remains directly in front of the player.")
                .defineInRange("forceLookJumpscareSeconds", 0.5, 0.1, 5.0);
        FORCELOOK_RENDER_HEIGHT_BLOCKS = b.comment(
                        "On-screen height of FORCELOOK. Width follows the source image aspect ratio.")
                .defineInRange("forceLookRenderHeightBlocks", 5.2, 0.1, 50.0);
        b.pop();

        b.push("bed_stalker");
        // Rolled per sleep, not per tick: at 0.65, the chance of at least one appearance over
        // three sleeps is 1 − 0.35³, about 96%.
        BED_STALKER_SPAWN_CHANCE_ON_SLEEP = b.comment(
                        "Chance that the Bed Stalker appears when the player goes to sleep.")
                .defineInRange("bedStalkerSpawnChanceOnSleep", 0.65, 0.0, 1.0);
        // 0.20 is on average one bed exit in five.
        BED_STALKER_POUNCE_CHANCE = b.comment(
                        "Chance that the Bed Stalker pounces when the player gets out of bed.")
                .defineInRange("bedStalkerPounceChance", 0.20, 0.0, 1.0);
        BED_STALKER_RENDER_HEIGHT_BLOCKS = b.comment(
                        "On-screen height of the Bed Stalker, in blocks.")
                .defineInRange("bedStalkerRenderHeightBlocks", 3.0, 0.1, 20.0);
        b.pop();

        b.push("appearance");
        // Because the image is square, the default gives a 3.4 by 3.4 block sprite.
        STALKER_RENDER_SIZE_BLOCKS = b.comment(
                        "On-screen height (and width, it's square) of the Stalker, in blocks.")
                .defineInRange("stalkerRenderSizeBlocks", 3.4, 0.1, 50.0);
        ONLOOKER_RENDER_HEIGHT_BLOCKS = b.comment(
                        "On-screen height of the Onlooker, in blocks. Width follows automatically",
                        "from the source image's aspect ratio.")
                .defineInRange("onlookerRenderHeightBlocks", 6.4, 0.1, 50.0);
        // The TOML key is itSizeBlocks rather than a name matching this field, so edits to the
        // config file must use that key.
        IT_RENDER_HEIGHT_BLOCKS = b.comment(
                        "On-screen height of It, in blocks. Width follows automatically",
                        "from the source image's aspect ratio.")
                .defineInRange("itSizeBlocks", 4.5, 0.1, 100.0);
        b.pop();

        // build() has to follow every define; the handles above only yield values once Forge has
        // loaded the file against this spec.
        SPEC = b.build();
    }
}
