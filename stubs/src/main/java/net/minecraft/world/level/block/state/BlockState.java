// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block with a value for each of its properties. States are shared: there is one object per
 * block and set of values, so states compare with ==.
 */
public final class BlockState {
    private static final Map<Block, Map<Map<Property<?>, Object>, BlockState>> INTERNED = new HashMap<>();

    private final Block block;
    private final Map<Property<?>, Object> values;

    private BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    /** The shared state of block with these values (properties in name order). */
    public static BlockState of(Block block, Map<Property<?>, Object> values) {
        List<Property<?>> properties = new ArrayList<>(values.keySet());
        properties.sort((a, b) -> a.getName().compareTo(b.getName()));
        Map<Property<?>, Object> sorted = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            sorted.put(property, values.get(property));
        }
        return INTERNED.computeIfAbsent(block, b -> new HashMap<>())
                .computeIfAbsent(sorted, v -> new BlockState(block, v));
    }

    /** getBlock() */
    public Block m_60734_() {
        return block;
    }

    /** isAir() */
    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** canBeReplaced(): only air here. */
    public boolean m_247087_() {
        return m_60795_();
    }

    /** getCollisionShape(level, pos): empty for air and signs, else the full block. */
    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return m_60795_() || block instanceof StandingSignBlock ? VoxelShape.EMPTY : VoxelShape.BLOCK;
    }

    /** getValue(property); throws for a property this block does not have. */
    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    /** setValue(property, value): the state with that one value changed. */
    public <T> BlockState m_61124_(Property<T> property, T value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + block);
        }
        if (!property.allows(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + block);
        }
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return of(block, changed);
    }

    /** The property of this state with that name, or null. */
    public Property<?> findProperty(String name) {
        for (Property<?> property : values.keySet()) {
            if (property.getName().equals(name)) {
                return property;
            }
        }
        return null;
    }

    /** e.g. minecraft:oak_door[facing=north,half=lower,open=false] */
    @Override
    public String toString() {
        if (values.isEmpty()) {
            return block.toString();
        }
        StringJoiner joiner = new StringJoiner(",", block + "[", "]");
        values.forEach((property, value) -> joiner.add(property.getName() + "=" + Property.valueName(value)));
        return joiner.toString();
    }
}
