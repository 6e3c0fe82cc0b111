package app.print;

public final class SlotHolder {
  public final ExecutionContext owner;

  public int index;

  public final Object[] values;

  public final ContextElement[] slots;

  /**
   * values and slots always have the same length; a negative count throws
   * NegativeArraySizeException.
   */
  public SlotHolder(int count, ExecutionContext owner) {
    this.owner = owner;
    this.values = new Object[count];
    this.slots = new ContextElement[count];
  }
}
