/*
 * View of the range [start, end) of a parent BaseList. get shifts the index by the start offset
 * and reads the parent, so no elements are copied. For example, start 2 and end 5 give size 3:
 * get(0) reads parent index 2, and get(3) throws.
 */
package app.print;

import java.util.RandomAccess;

public final class SubList extends BaseList implements RandomAccess {
  public final BaseList parent;
  public final int offset;
  public final int size;

  public SubList(BaseList parent, int start, int end) {
    super(0);

    this.parent = parent;
    this.offset = start;
    ColorUtils2.checkRange(start, end, parent.getSize());
    this.size = end - start;
  }

  @Override
  public final int getSize() {
    return size;
  }

  @Override
  public final Object get(final int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(MessageUtils.build(index, size, "index: ", ", size: "));
    }

    return parent.get(offset + index);
  }
}
