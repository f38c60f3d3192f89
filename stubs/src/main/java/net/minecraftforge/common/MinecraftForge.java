// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game's (Forge) bus: ticks, player actions, commands. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
