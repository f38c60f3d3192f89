// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package com.mojang.brigadier.exceptions;

/** Thrown when an input line is not a command the source may run. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
