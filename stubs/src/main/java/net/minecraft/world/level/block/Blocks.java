// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** The blocks of the stand-in world. */
public final class Blocks {
    private static final Map<String, Block> BY_NAME = new LinkedHashMap<>();

    /** AIR */
    public static final Block f_50016_ = add(new Block("air"));
    /** OAK_PLANKS */
    public static final Block f_50705_ = add(new Block("oak_planks"));
    /** GLASS_PANE (a plain pane, not a StainedGlassPaneBlock) */
    public static final Block f_50185_ = add(new Block("glass_pane"));
    /** CHEST */
    public static final Block f_50087_ = add(new ChestBlock("chest"));
    /** OAK_SIGN (standing) */
    public static final Block f_50095_ = add(new StandingSignBlock("oak_sign"));

    static {
        add(new Block("stone"));
        add(new AbstractGlassBlock("glass") { });
        add(new StainedGlassPaneBlock("white_stained_glass_pane"));
        add(new DoorBlock("oak_door"));
        add(new BedBlock("red_bed"));
    }

    private Blocks() {
    }

    private static Block add(Block block) {
        BY_NAME.put(block.toString(), block);
        return block;
    }

    /**
     * The state written as id[prop=value,...] (id with or without minecraft:), or null for an
     * unknown block, property or value.
     */
    public static BlockState parseState(String spec) {
        String text = spec.trim();
        String props = "";
        int bracket = text.indexOf('[');
        if (bracket >= 0) {
            if (!text.endsWith("]")) {
                return null;
            }
            props = text.substring(bracket + 1, text.length() - 1);
            text = text.substring(0, bracket);
        }
        Block block = BY_NAME.get(text.contains(":") ? text : "minecraft:" + text);
        if (block == null) {
            return null;
        }
        BlockState state = block.m_49966_();
        for (String pair : props.split(",")) {
            if (pair.isBlank()) {
                continue;
            }
            int eq = pair.indexOf('=');
            Property<?> property = eq < 0 ? null : state.findProperty(pair.substring(0, eq).trim());
            if (property == null) {
                return null;
            }
            state = with(state, property, pair.substring(eq + 1).trim());
            if (state == null) {
                return null;
            }
        }
        return state;
    }

    private static <T> BlockState with(BlockState state, Property<T> property, String text) {
        T value = property.parse(text);
        return value == null ? null : state.m_61124_(property, value);
    }
}
