// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.network.chat;

/** A chat text. */
public interface Component {
    /** literal(text) */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** The plain text. */
    String getString();
}
