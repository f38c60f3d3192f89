// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** A kind of item; toString gives its id. */
public class Item {
    private static final Map<String, Item> BY_ID = new HashMap<>();
    private final String id;

    Item(String id) {
        this.id = id;
        BY_ID.put(id, this);
    }

    /** The item with this id, or null. */
    public static Item byId(String id) {
        return BY_ID.get(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
