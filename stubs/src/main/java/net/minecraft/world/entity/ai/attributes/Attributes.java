// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute("minecraft:generic.max_health");
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = new Attribute("minecraft:generic.follow_range");
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("minecraft:generic.movement_speed");
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = new Attribute("minecraft:generic.attack_damage");
    /** ARMOR */
    public static final Attribute f_22284_ = new Attribute("minecraft:generic.armor");
}
