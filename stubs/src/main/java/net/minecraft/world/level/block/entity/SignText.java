// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

/** The four lines on one side of a sign; immutable. */
public final class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[] {empty(), empty(), empty(), empty()});
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    private static Component empty() {
        return Component.m_237113_("");
    }

    /** setMessage(line, text): a copy with that line changed. */
    public SignText m_276913_(int line, Component text) {
        Component[] changed = messages.clone();
        changed[line] = text;
        return new SignText(changed);
    }

    /** The text of line 0..3. */
    public Component getMessage(int line) {
        return messages[line];
    }
}
