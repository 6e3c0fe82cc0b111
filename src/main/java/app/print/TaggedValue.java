/*
 * Immutable pair of a NamedValue tag and an enabled flag, both fixed at construction.
 */
package app.print;

public final class TaggedValue {
   public final boolean enabled;
   public final NamedValue tag;

   public TaggedValue(NamedValue tag, boolean enabled) {
      this.enabled = enabled;
      this.tag = tag;
   }
}
