/*
 * Single-method interface that hands out a raw Iterator.
 */
package app.print;

import java.util.Iterator;

public interface PageIterable {

    Iterator iterator();
}
