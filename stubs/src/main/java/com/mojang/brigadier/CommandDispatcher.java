// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The registered commands (single literal words, matched case-sensitively) and running an input line. */
public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new LinkedHashMap<>();

    /** Adds the command; a later one with the same literal replaces it. */
    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command);
    }

    /**
     * Runs a whole input line (no leading slash) as the source; returns the command's result.
     * Throws when the line is not a known command the source may run.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String line = input.strip();
        String name = line.split("\\s+", 2)[0];
        LiteralArgumentBuilder<S> command = commands.get(name);
        if (command == null || command.getCommand() == null || !command.getRequirement().test(source)) {
            throw new CommandSyntaxException("Unknown command: " + name);
        }
        if (!line.equals(name)) {
            throw new CommandSyntaxException("Incorrect argument for command: " + line.substring(name.length()).strip());
        }
        return command.getCommand().run(new CommandContext<>(source));
    }
}
