// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/** What a command does; returns its result (the mod uses 1 for success, 0 otherwise). */
@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
