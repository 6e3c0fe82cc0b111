/*
 * Key pairing a handle with a slot; hashCode is the handle's hash times 31 plus slot, e.g. hash 7
 * and slot 2 give 219.
 */
package app.print;

public final class JobKey {
    public Handle handle;
    public int slot;
    @Override public boolean equals(Object o) {
        if (!(o instanceof CacheSlot)) {
            return false;
        }
        CacheSlot that = (CacheSlot) o;
        return that.slot == slot && that.handle.equals(handle);
    }

    @Override public int hashCode() {
        return handle.hashCode() * 31 + slot;
    }
}
