/*
 * Holds two arrays of the same length, values and slots, tied to one CoroutineContext, with an
 * index that starts at 0.
 */
package app.print;

public final class SlotHolder {
  public final CoroutineContext owner;

  public int index;

  public final Object[] values;

  public final ThreadStateElement[] slots;

  public SlotHolder(int count, CoroutineContext owner) {
    this.owner = owner;
    this.values = new Object[count];
    this.slots = new ThreadStateElement[count];
  }
}
