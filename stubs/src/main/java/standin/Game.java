// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The console of the stand-in game: starts the game as Forge does (see standin.md), then turns
 * each input line into what the player or the server console does. The work is done by the
 * stand-in classes; this class only joins them.
 */
public final class Game {
    /** The offline-mode id of a player named "Player". */
    private static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    /** The death screen's Respawn button works after this many ticks. */
    private static final int DEATH_SCREEN_TICKS = 20;

    private static MinecraftServer server;
    private static ServerPlayer player;
    private static boolean booted;
    private static boolean stopped;
    /** Ticks the player has been dead, or -1 while alive. */
    private static int deadTicks = -1;

    private Game() {
    }

    /** Optional argument: the game folder (config/ lives in it); the working directory by default. */
    public static void main(String[] args) throws IOException {
        boot(Paths.get(args.length > 0 ? args[0] : ""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!run(line)) {
                return;
            }
        }
        // Closing the game logs the player out.
        run("quit");
    }

    /** Starts the game in the working directory (see boot(Path)). */
    public static void boot() {
        boot(Paths.get(""));
    }

    /**
     * Starts the game once per JVM with its folder gameDir: loads the mod, its configs (from
     * gameDir/config) and registries, the server and the player. Later calls do nothing.
     */
    public static synchronized void boot(Path gameDir) {
        if (booted) {
            return;
        }
        booted = true;
        URL modsToml = Game.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath: no mod to load");
        }
        String modId = readModId(modsToml);
        List<Class<?>> classes = classesOfRoot(modsToml);
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No class annotated @Mod(\"" + modId + "\") next to " + modsToml));
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod class " + modClass.getName(), e);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers whose dists include CLIENT are registered, because this game always
            // runs as a client with an integrated server. A subscriber marked only
            // DEDICATED_SERVER is never registered here.
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))
                    && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.load(gameDir.resolve("config"));
        }
        // RegisterEvent is posted once for all registries together. Forge posts it once per
        // registry, so a listener here sees a single event with no registry key to check.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());

        server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        // The player always logs in at this fixed point, where the real game places a joining
        // player at the level's spawn point.
        player = server.login(PLAYER_ID, 0.5, 64, 0.5);
        syncClient();
    }

    /**
     * Runs one console line (see standin.md for the verbs) and prints what the player sees.
     * Returns false once the game has stopped.
     */
    public static boolean run(String line) {
        boot();
        if (stopped) {
            return false;
        }
        String[] a = line.strip().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) {
            return true;
        }
        try {
            verb(line.strip(), a);
        } catch (BadArguments e) {
            System.out.println("[fail] Bad arguments: " + line.strip());
        }
        if (!stopped) {
            checkDeath();
        }
        return !stopped;
    }

    private static void verb(String line, String[] a) {
        Level level = player.m_9236_();
        switch (a[0]) {
            case "console" -> command(line.substring("console".length()).strip(), new CommandSourceStack(null, 4));
            case "tick" -> {
                int n = a.length > 1 ? i(a, 1) : 1;
                for (int i = 0; i < n && !stopped; i++) {
                    tick();
                    checkDeath();
                }
            }
            case "tp" -> player.m_6034_(d(a, 1), d(a, 2), d(a, 3));
            case "look" -> look((float) d(a, 1), (float) d(a, 2));
            case "setblock" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = Blocks.parseState(s(a, 4));
                if (state == null) {
                    System.out.println("[fail] Unknown block: " + a[4]);
                } else {
                    level.m_7731_(pos, state, 3);
                }
            }
            case "use" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = level.m_8055_(pos);
                // If the event is not cancelled, only the block's own use runs. The real game also
                // offers the held item its use on the block. On cancel it returns the event's
                // cancellation result, which nothing here ever reads.
                if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos))) {
                    state.m_60734_().use(state, level, pos, player);
                }
            }
            case "leave" -> player.stopSleeping();
            case "interact" -> {
                List<Entity> all = level.getAllEntities();
                int n = i(a, 1);
                if (n < 0 || n >= all.size()) {
                    System.out.println("[fail] No entity " + n);
                } else {
                    all.get(n).m_6096_(player, InteractionHand.MAIN_HAND);
                }
            }
            case "summon" -> summon(s(a, 1), d(a, 2), d(a, 3), d(a, 4));
            case "entities" -> {
                List<Entity> all = level.getAllEntities();
                for (int i = 0; i < all.size(); i++) {
                    Entity e = all.get(i);
                    System.out.println("[entity] " + i + " " + e.typeId() + " " + f(e.m_20185_()) + " " + f(e.m_20186_()) + " "
                            + f(e.m_20189_()) + " " + f(e.m_146908_()) + " " + f(e.m_146909_()) + " " + e.m_6084_());
                }
            }
            case "me" -> System.out.println("[me] " + f(player.m_20185_()) + " " + f(player.m_20186_()) + " " + f(player.m_20189_())
                    + " " + f(player.m_146908_()) + " " + f(player.m_146909_()) + " health " + f(player.getHealth())
                    + " effects " + player.describeEffects() + " sleeping " + player.m_5803_()
                    + " dimension " + level.m_46472_().location());
            case "block" -> System.out.println("[block] " + level.describeBlock(pos(a, 1)));
            case "render" -> EntityRenderDispatcher.renderAll(Minecraft.m_91087_().f_91073_);
            case "reload" -> reload();
            case "quit" -> {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                server.logout(player);
                stopped = true;
            }
            default -> {
                if (a[0].startsWith("/")) {
                    command(line.substring(1), new CommandSourceStack(player, 4));
                } else {
                    System.out.println("[fail] Unknown verb: " + a[0]);
                }
            }
        }
    }

    /** One game tick: the server's (with its START and END events), then the client's. */
    private static void tick() {
        // Server and client tick events run one after the other on this one thread, in lockstep.
        // In the real game the integrated server ticks on its own thread, apart from the client.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        server.tickLevels();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (deadTicks >= 0) {
            deadTicks++;
        }
    }

    private static void command(String input, CommandSourceStack source) {
        String text = input.startsWith("/") ? input.substring(1) : input;
        try {
            COMMANDS.execute(text, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
    }

    private static void look(float yaw, float pitch) {
        pitch = Math.max(-90.0F, Math.min(90.0F, pitch));
        player.m_146922_(yaw);
        player.m_146926_(pitch);
        player.f_19859_ = yaw;
        player.f_19860_ = pitch;
        player.f_20885_ = yaw;
        player.f_20886_ = yaw;
    }

    private static void summon(String id, double x, double y, double z) {
        EntityType<?> type = EntityType.byId(id);
        if (type == null) {
            System.out.println("[fail] Unknown entity: " + id);
            return;
        }
        Level level = player.m_9236_();
        Entity entity = type.create(level);
        entity.m_7678_(x, y, z, entity.m_146908_(), entity.m_146909_());
        level.m_7967_(entity);
    }

    /** Saves every non-player entity, takes it out of the world, and loads it back, as leaving and rejoining does. */
    private static void reload() {
        Level level = server.m_129783_();
        List<CompoundTag> saved = new ArrayList<>();
        for (Entity e : level.getAllEntities()) {
            if (!(e instanceof Player)) {
                saved.add(e.saveEntity());
                level.removeEntity(e);
            }
        }
        for (CompoundTag tag : saved) {
            level.addEntity(EntityType.loadEntity(tag, level));
        }
        System.out.println("[reload] " + saved.size() + " entities");
    }

    /**
     * At 0 health the player dies: the dead player stays in the world (the death screen) until
     * its Respawn button works, 20 ticks later, and is clicked at once; the player comes back at
     * the start as a new player.
     */
    private static void checkDeath() {
        if (!player.m_21224_()) {
            return;
        }
        if (deadTicks < 0) {
            System.out.println("[death]");
            deadTicks = 0;
        }
        // The respawn happens as soon as the button would work, with no player input. The real
        // death screen waits for the player to click Respawn.
        if (deadTicks < DEATH_SCREEN_TICKS) {
            return;
        }
        deadTicks = -1;
        ServerPlayer dead = player;
        player = server.respawn(dead);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, true));
        System.out.println("[respawn]");
        syncClient();
    }

    /** The integrated client shows the player's level and that player. */
    private static void syncClient() {
        Minecraft.m_91087_().f_91073_ = player.m_9236_();
        Minecraft.m_91087_().f_91074_ = player;
    }

    private static String readModId(URL modsToml) {
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            // Only the first [[mods]] entry is read, so exactly one mod is loaded. Forge loads
            // every mod that a mods.toml lists.
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            if (mods == null || mods.isEmpty() || mods.get(0).get("modId") == null) {
                throw new IllegalStateException("META-INF/mods.toml has no [[mods]] entry with a modId");
            }
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The classes of the classpath root (directory or jar) holding META-INF/mods.toml, loaded without initialising them. */
    private static List<Class<?>> classesOfRoot(URL modsToml) {
        List<String> names = new ArrayList<>();
        try {
            if (modsToml.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (JarEntry entry : jar.stream().toList()) {
                        names.add(entry.getName());
                    }
                }
            } else {
                Path root = Paths.get(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names.stream().sorted().toList()) {
            if (!name.endsWith(".class") || name.endsWith("module-info.class") || name.endsWith("package-info.class")) {
                continue;
            }
            try {
                String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                classes.add(Class.forName(className, false, Game.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // A class that cannot be loaded carries no annotation the game can read.
            }
        }
        return classes;
    }

    /** A verb's arguments are missing or not numbers. */
    private static final class BadArguments extends RuntimeException {
    }

    private static String s(String[] a, int index) {
        if (index >= a.length) {
            throw new BadArguments();
        }
        return a[index];
    }

    private static int i(String[] a, int index) {
        try {
            return Integer.parseInt(s(a, index));
        } catch (NumberFormatException e) {
            throw new BadArguments();
        }
    }

    private static double d(String[] a, int index) {
        try {
            return Double.parseDouble(s(a, index));
        } catch (NumberFormatException e) {
            throw new BadArguments();
        }
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(i(a, from), i(a, from + 1), i(a, from + 2));
    }

    private static String f(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
