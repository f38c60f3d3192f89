// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

/** A literal text with its styles; withStyle adds to this one and returns it. */
public class MutableComponent implements Component {
    private final String text;
    private final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    /** withStyle(format) */
    public MutableComponent m_130940_(ChatFormatting format) {
        if (!styles.contains(format)) {
            styles.add(format);
        }
        return this;
    }

    /** withStyle(formats...) */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            m_130940_(format);
        }
        return this;
    }

    /** The styles in the order they were added. */
    public List<ChatFormatting> styles() {
        return List.copyOf(styles);
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
