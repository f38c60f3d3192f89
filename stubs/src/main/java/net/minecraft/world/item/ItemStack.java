// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.item;

/** A number of one item. */
public class ItemStack {
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    /** copy() */
    public ItemStack m_41777_() {
        return new ItemStack(item, count);
    }
}
