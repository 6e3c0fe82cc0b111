/*
 * Layout spec with ten fixed columns: columns up to index 8 are 156 wide, and later ones are 155.
 */
package app.print;

public final class ItemLayoutSpec extends SymbolLayoutSpec {
    public ItemLayoutSpec(boolean z, int i, int i1, int i2, int i3, int i4, int i5, int i6) {
        super(z, i, i1, i2, i3, i4, i5, i6);
    }

    @Override
    public final int getColumnCount() {
        return 10;
    }

    @Override
    public final int getWidthForColumn(int i) {
        // Nine columns at 156 plus one at 155 give a total width of 1559.
        if (i <= 8) {
            return 156;
        }
        return 155;
    }
}
