/*
 * Pairs a type code with a label and an optional count. hasCount tells whether the count
 * constructor was used, since the other constructor stores a count of 0.
 */
package app.print;

public final class NamedValue extends Typed {
    public final int count;
    public final boolean hasCount;
    public final String label;

    public NamedValue(int type, String str) {
        super(type);
        hasCount = false;
        count = 0;
        this.label = str;
    }

    public NamedValue(int type, String str, int count) {
        super(type);
        this.hasCount = true;
        this.count = count;
        this.label = str;
    }
}
