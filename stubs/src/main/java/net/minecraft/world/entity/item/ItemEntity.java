// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped stack of items lying in the world. */
public class ItemEntity extends Entity {
    private static final EntityType<ItemEntity> TYPE = EntityType.Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC)
            .m_20699_(0.25F, 0.25F).m_20712_("item");

    static {
        TYPE.setId(new ResourceLocation("minecraft", "item"));
    }

    private ItemStack stack;

    private ItemEntity(EntityType<ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(TYPE, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    /**
     * No synched data here; the game syncs the stack.
     */
    @Override
    protected void m_8097_() {
    }

    /**
     * Writes the item id and Count flat; the game nests the stack in a compound.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        if (stack != null) {
            tag.putString("Item", stack.getItem().toString());
            tag.m_128405_("Count", stack.getCount());
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        Item item = Item.byId(tag.getString("Item"));
        if (item != null) stack = new ItemStack(item, tag.m_128451_("Count"));
    }
}
