// Stand-in for the game's SynchedEntityData: an entity's synced values; nothing is sent anywhere.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class SynchedEntityData {
    private static final Map<Class<?>, AtomicInteger> NEXT_IDS = new HashMap<>();

    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) {
        this.values = values;
    }

    /** Ids count up per entity class, after those its superclasses defined. */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        int id = NEXT_IDS.computeIfAbsent(owner, SynchedEntityData::firstIdFor).getAndIncrement();
        return new EntityDataAccessor<>(id, serializer);
    }

    private static AtomicInteger firstIdFor(Class<?> owner) {
        int first = 0;
        for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
            AtomicInteger parent = NEXT_IDS.get(c);
            if (parent != null) {
                first = parent.get();
                break;
            }
        }
        return new AtomicInteger(first);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Unknown data id " + accessor.id());
        return (T) values.get(accessor.id());
    }

    /**
     * Only the value is stored here; the game's set also marks the entry dirty for syncing and
     * tells the entity when the value changed.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Unknown data id " + accessor.id());
        values.put(accessor.id(), value);
    }

    public static final class Builder {
        private final Map<Integer, Object> values = new HashMap<>();

        /**
         * The entity is ignored here, unlike the game's builder, which keeps it for change
         * callbacks.
         */
        public Builder(Object entity) {}

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id())) throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
