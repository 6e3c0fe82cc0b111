/*
 * Layout params that hold a span lookup fixed at construction and a span count that can change.
 */
package app.print;

public final class ItemLayoutParams extends MenuItemOptionSet {
    public final PatternMatch spanLookup;
    public int spanCount;

    public ItemLayoutParams(int width, int height, PatternMatch spanLookup) {
        super(width, height);
        this.spanLookup = spanLookup;
    }
}
