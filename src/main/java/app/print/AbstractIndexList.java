package app.print;

import java.util.AbstractList;

/**
 * Read-only list over indexed elements (the role of Kotlin's AbstractList): a subclass gives
 * size and get, and contains, indexOf, lastIndexOf and iteration walk those.
 */
public abstract class AbstractIndexList extends AbstractList {

    /**
     * The int is the shrinker's constructor marker (subclasses pass 0); it carries no state.
     */
    protected AbstractIndexList(int marker) {
        super();
    }
}
