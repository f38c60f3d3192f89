// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    RED,
    BOLD;

    /** The lowercase name, e.g. red. */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
