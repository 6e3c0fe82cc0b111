/*
 * Pairs a Target with an int index, both fixed at construction.
 */
package app.print;

/**
 * 索引化引用
 */
public final class IndexedRef {
    public final Target target;
    public final int index;

    public IndexedRef(Target target, int index) {
        this.target = target;
        this.index = index;
    }
}
