// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** An entity's synced values: each must be defined once, then read and written. */
public class SynchedEntityData {
    private static int nextId;

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId(class, serializer): a new key, distinct from every other. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++);
    }

    /** define(key, initial value) */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.id)) {
            throw new IllegalArgumentException("Duplicate synced data id " + key.id + " for " + entity.getClass().getSimpleName());
        }
        values.put(key.id, value);
    }

    /** get(key) */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id)) {
            throw new IllegalArgumentException("Synced data id " + key.id + " not defined for " + entity.getClass().getSimpleName());
        }
        return (T) values.get(key.id);
    }

    /** set(key, value) */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key.id, value);
    }
}
