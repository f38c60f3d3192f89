// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus after registries are filled, for setup shared by client and server. */
public class FMLCommonSetupEvent extends Event {
}
