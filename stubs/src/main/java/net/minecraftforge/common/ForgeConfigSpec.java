// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

/**
 * A config's layout: sections (push/pop), and values with comments and ranges. Its values read
 * from the TOML file it is loaded from; a value cannot be read before that.
 */
public class ForgeConfigSpec {
    private final List<DoubleValue> values;

    private ForgeConfigSpec(List<DoubleValue> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Reads the file (if any); a missing, non-numeric or out-of-range value is set back to its
     * default. When the file is missing or anything was set back, the whole file is written again
     * with every value, its comments and its range, in its section.
     */
    public void load(Path file) {
        CommentedConfig read = null;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                read = new TomlParser().parse(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        boolean rewrite = read == null;
        for (DoubleValue v : values) {
            Object raw = read == null ? null : read.get(v.path);
            double value;
            if (raw instanceof Number n && n.doubleValue() >= v.min && n.doubleValue() <= v.max) {
                value = n.doubleValue();
            } else {
                value = v.defaultValue;
                rewrite = true;
            }
            v.loaded = value;
            out.set(v.path, value);
            out.setComment(v.path, v.comment);
        }
        if (rewrite) {
            try {
                Files.createDirectories(file.toAbsolutePath().getParent());
                try (Writer writer = Files.newBufferedWriter(file)) {
                    new TomlWriter().write(out, writer);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Builds a spec: push/pop open and close sections, comment applies to the next value defined. */
    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<DoubleValue> values = new ArrayList<>();
        private final List<String> comment = new ArrayList<>();

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            if (section.isEmpty()) {
                throw new IllegalStateException("pop() without a matching push()");
            }
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment.addAll(List.of(lines));
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            comment.add("Range: " + min + " ~ " + max);
            // night-config writes each comment line after a '#'.
            String text = String.join("\n", comment);
            comment.clear();
            DoubleValue value = new DoubleValue(List.copyOf(path), defaultValue, min, max, text);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    /** A value of the config; get() gives what the loaded file holds. */
    public static class DoubleValue {
        private final List<String> path;
        private final double defaultValue;
        private final double min;
        private final double max;
        private final String comment;
        private Double loaded;

        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.comment = comment;
        }

        public Double get() {
            if (loaded == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return loaded;
        }
    }
}
