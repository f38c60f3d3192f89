// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.sounds;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

/** A sound, named by its id; the client resolves it through assets/<namespace>/sounds.json. */
public class SoundEvent {
    /** Per event id, the warnings its resolution gives (worked out once). */
    private static final Map<ResourceLocation, List<String>> PROBLEMS = new HashMap<>();

    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    /** createVariableRangeEvent(id) */
    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent(location);
    }

    /**
     * Prints {@code [sound] <id> <tail>}, then for a non-minecraft namespace a {@code [missing]} line
     * for an event sounds.json lacks, or for each named sound file that is not there.
     */
    public static void report(SoundEvent event, String tail) {
        System.out.println("[sound] " + event.location + " " + tail);
        if (!event.location.getNamespace().equals("minecraft")) {
            PROBLEMS.computeIfAbsent(event.location, SoundEvent::resolve).forEach(System.out::println);
        }
    }

    private static List<String> resolve(ResourceLocation id) {
        List<String> problems = new ArrayList<>();
        JsonObject events = readSoundsJson(id.getNamespace());
        JsonElement entry = events == null ? null : events.get(id.getPath());
        if (entry == null || !entry.isJsonObject() || !entry.getAsJsonObject().has("sounds")
                || !entry.getAsJsonObject().get("sounds").isJsonArray()) {
            problems.add("[missing] sound " + id);
            return problems;
        }
        for (JsonElement sound : entry.getAsJsonObject().getAsJsonArray("sounds")) {
            String name;
            if (sound.isJsonPrimitive()) {
                name = sound.getAsString();
            } else if (sound.isJsonObject() && sound.getAsJsonObject().has("name")) {
                JsonObject object = sound.getAsJsonObject();
                if (object.has("type") && object.get("type").getAsString().equals("event")) {
                    continue;
                }
                name = object.get("name").getAsString();
            } else {
                continue;
            }
            int colon = name.indexOf(':');
            String namespace = colon < 0 ? "minecraft" : name.substring(0, colon);
            String path = colon < 0 ? name : name.substring(colon + 1);
            if (namespace.equals("minecraft")) {
                continue;
            }
            String file = "assets/" + namespace + "/sounds/" + path + ".ogg";
            if (SoundEvent.class.getClassLoader().getResource(file) == null) {
                problems.add("[missing] sound file " + file);
            }
        }
        return problems;
    }

    private static JsonObject readSoundsJson(String namespace) {
        InputStream in = SoundEvent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/sounds.json");
        if (in == null) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            return root.isJsonObject() ? root.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
