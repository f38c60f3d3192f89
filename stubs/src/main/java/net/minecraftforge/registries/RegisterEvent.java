// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus at start: the registers bound to that bus fill their registries. */
public class RegisterEvent extends Event {
}
