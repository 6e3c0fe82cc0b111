/*
 * Shared empty PageIterable: childAt returns this same singleton for any index, even a negative
 * one, and iteration uses EmptyIterator.INSTANCE.
 */
package app.print;

import java.util.Iterator;

public final class EmptyIterable implements PageIterable, IterableMarker {
   public static final EmptyIterable INSTANCE = new EmptyIterable();

   @Override
   public final PageIterable childAt(int index) {
      return EmptyIterable.INSTANCE;
   }

   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
}
