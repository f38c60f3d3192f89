// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package com.mojang.brigadier.context;

/** The context a command runs in: who runs it. */
public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
