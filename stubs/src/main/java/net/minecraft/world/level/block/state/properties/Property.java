// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** A named block state property with its allowed values. */
public class Property<T> {
    private final String name;
    private final List<T> values;

    private Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public static Property<Boolean> bool(String name) {
        return new Property<>(name, List.of(false, true));
    }

    public static Property<Integer> integer(String name, int min, int max) {
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            values.add(i);
        }
        return new Property<>(name, values);
    }

    public static <E extends Enum<E>> Property<E> enumOf(String name, Class<E> type) {
        return new Property<>(name, Arrays.asList(type.getEnumConstants()));
    }

    public String getName() {
        return name;
    }

    public boolean allows(Object value) {
        return values.contains(value);
    }

    /** The value written as text, e.g. north, lower, false, 4. */
    public static String valueName(Object value) {
        return value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : String.valueOf(value);
    }

    /** The value with this text, or null. */
    public T parse(String text) {
        for (T value : values) {
            if (valueName(value).equals(text)) {
                return value;
            }
        }
        return null;
    }
}
