// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.item;

/** The items the mod's loot uses. */
public class Items {
    public static final Item f_42000_ = new Item("minecraft:torch");
    public static final Item f_42401_ = new Item("minecraft:coal");
    public static final Item f_42406_ = new Item("minecraft:bread");
    public static final Item f_42415_ = new Item("minecraft:diamond");
    public static final Item f_42416_ = new Item("minecraft:iron_ingot");
    public static final Item f_42417_ = new Item("minecraft:gold_ingot");
    public static final Item f_42584_ = new Item("minecraft:golden_apple");
    public static final Item f_42616_ = new Item("minecraft:emerald");
}
