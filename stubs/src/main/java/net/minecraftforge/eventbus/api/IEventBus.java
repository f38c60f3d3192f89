// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * Registers listeners: for a Class, its static @SubscribeEvent methods; for any other object,
     * its non-static @SubscribeEvent methods.
     */
    void register(Object target);

    /** Registers a listener for the event type the consumer takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Gives the event to every listener of its type or a supertype; returns whether it was cancelled. */
    boolean post(Event event);
}
