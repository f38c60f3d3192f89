// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.network.syncher;

/** The key of one synced value. */
public class EntityDataAccessor<T> {
    final int id;

    EntityDataAccessor(int id) {
        this.id = id;
    }
}
