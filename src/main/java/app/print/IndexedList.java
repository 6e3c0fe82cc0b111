/*
 * Abstract list whose size and remove delegate to the subclass hooks computeSize and elementAt.
 */
package app.print;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, PrintServiceContract {
   public IndexedList() {
   }

   public IndexedList(int i) {
   }

   public abstract Object elementAt(int index);

   public abstract int computeSize();

   /**
    * Returns elementAt(index) and changes nothing, so size() reports the same value afterwards.
    */
   public final Object remove(int index) {
      return this.elementAt(index);
   }

   public final int size() {
      return this.computeSize();
   }
}
