package app.print;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An interned register: one instance per register number ({@link #slot}) and type
 * ({@link #handle}), kept in {@link #cache}. A JobKey with the same slot and handle finds it there,
 * as it equals the slot and has the same hash.
 */
public final class CacheSlot extends RegisterSpec {
    public static final ConcurrentHashMap<Object, CacheSlot> cache = new ConcurrentHashMap<>();

    public final int slot;
    public final Handle handle;

    private CacheSlot(int slot, Handle handle) {
        super(slot, handle);
        this.slot = slot;
        this.handle = handle;
    }

    /**
     * The one instance for slot and handle, made on first use.
     */
    public static CacheSlot intern(int slot, Handle handle) {
        JobKey key = new JobKey();
        key.slot = slot;
        key.handle = handle;
        CacheSlot found = cache.get(key);
        if (found != null) {
            return found;
        }
        CacheSlot made = new CacheSlot(slot, handle);
        CacheSlot raced = cache.putIfAbsent(made, made);
        return raced != null ? raced : made;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheSlot)) {
            return false;
        }
        CacheSlot that = (CacheSlot) other;
        return that.slot == slot && that.handle.equals(handle);
    }

    /**
     * The same hash as a JobKey of this slot and handle.
     */
    @Override
    public int hashCode() {
        return handle.hashCode() * 31 + slot;
    }
}
