/*
 * ViewCallback that additionally accepts a list of loaded items.
 */
package app.print;

import java.util.List;

public interface ListConsumer<V> extends ViewCallback {
    void accept(List<V> data);
}
