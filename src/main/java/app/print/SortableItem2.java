/*
 * Orders items first by the fully qualified name of their runtime class. Only items of exactly the
 * same class are passed to the subclass's compareSameClass.
 */
package app.print;

public abstract class SortableItem2 implements Sortable, Comparable {
   public abstract String getSortKey();

   public abstract int compareSameClass(SortableItem2 other);

   public final int compareByClass(SortableItem2 other) {
      Class ownClass = this.getClass();
      Class otherClass = other.getClass();
      return ownClass != otherClass ? ownClass.getName().compareTo(otherClass.getName()) : this.compareSameClass(other);
   }

   public final int compareTo(Object other) {
      // A null argument fails with NullPointerException at getClass. An argument of another type
      // fails with ClassCastException.
      return this.compareByClass((SortableItem2)other);
   }
}
