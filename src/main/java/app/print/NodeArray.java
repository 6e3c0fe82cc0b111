/*
 * Wraps a copy of a LayoutItem array together with a PatternSet that holds each item's id at the
 * item's position. Equality, hashing and the text form depend only on the items.
 */
package app.print;

import java.util.Arrays;

public final class NodeArray {
   public final LayoutItem[] nodes;
   public final PatternSet index;

   public NodeArray(LayoutItem[] lineBreakingData) {
      // The clone is shallow. Later writes to the caller's array do not show here, but the
      // LayoutItem objects themselves are shared.
      this.nodes = (LayoutItem[])lineBreakingData.clone();
      this.index = new PatternSet(lineBreakingData.length);

      for(int i = 0; i < lineBreakingData.length; ++i) {
         this.index.set(i, lineBreakingData[i].id);
      }

   }

   public final boolean equals(Object other) {
      return other instanceof NodeArray && Arrays.equals(((NodeArray)other).nodes, this.nodes);
   }

   public final int hashCode() {
      return Arrays.hashCode(this.nodes);
   }

   /**
    * Items a, b and c give "a, b, c", and an empty array gives an empty string.
    */
   public final String toString() {
      StringBuilder builder = new StringBuilder();

      for(int i = 0; i < this.nodes.length; ++i) {
         if (i > 0) {
            builder.append(", ");
         }

         builder.append(this.nodes[i]);
      }

      return builder.toString();
   }
}
