// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/** A kind of entity: how to make one and its size. */
public class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new LinkedHashMap<>();

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private ResourceLocation id;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    /** Gives the type its registry id and indexes it for byId. */
    public void setId(ResourceLocation id) {
        this.id = id;
        BY_ID.put(id.toString(), this);
    }

    public ResourceLocation getId() {
        return id;
    }

    /** The type with this id; a bare path is tried as minecraft:path, then as any namespace's path. */
    public static EntityType<?> byId(String id) {
        EntityType<?> found = BY_ID.get(id.contains(":") ? id : "minecraft:" + id);
        if (found != null || id.contains(":")) return found;
        for (EntityType<?> type : BY_ID.values()) {
            String full = type.id.toString();
            if (full.substring(full.indexOf(':') + 1).equals(id)) return type;
        }
        return null;
    }

    /** Makes a new entity of this type (a living type without attributes throws). */
    public T create(Level level) {
        return factory.create(this, level);
    }

    /** Makes the saved entity again: same type, UUID, position and rotation, then m_7378_. Not added to the level. */
    public static Entity loadEntity(CompoundTag tag, Level level) {
        EntityType<?> type = byId(tag.getString("id"));
        if (type == null) throw new IllegalArgumentException("Unknown entity type " + tag.getString("id"));
        Entity entity = type.create(level);
        entity.load(tag);
        return entity;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** of(factory, category): the category plays no part here (no natural spawning). */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /** sized(width, height) */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange: no networking here, so it changes nothing. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** updateInterval: no networking here, so it changes nothing. */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        /** build(name): the id comes later, from the registry (setId). */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, width, height);
        }
    }
}
