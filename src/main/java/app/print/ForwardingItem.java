/*
 * Sortable item that satisfies Handle by reading its delegate's handle field.
 */
package app.print;

public abstract class ForwardingItem<T> extends SortableItem2 implements Handle {
    /**
     * 返回委托对象的 handle
     */
    @Override
    public final int getHandle() {
        return getDelegate().handle;
    }
}
