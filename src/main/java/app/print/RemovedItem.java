/*
 * Holds a removed ListItem in a final field and prints it as Removed[item].
 */
package app.print;

public final class RemovedItem {
  public final ListItem item;

  public RemovedItem(ListItem item) {
    this.item = item;
  }

  @Override
  public final String toString() {
    return "Removed[" + item + "]";
  }
}
