/*
 * Grid placement numbers whose constructor argument order depends on type, plus a score that can
 * be recalculated.
 */
package app.print;

public final class GridCell {
    public final int group;
    public final int span;
    public int score;
    public final int startRow;
    public final int rows;
    public final int type;

    public GridCell(int startRow, int rows, int group, int span, int type) {
        this.type = type;
        switch (type) {
            case 1: {
                this.score = -1;
                this.startRow = startRow;
                this.rows = rows;
                this.group = group;
                this.span = span;
                break;
            }
            // For any type other than 1 the arguments rotate: new GridCell(0, 2, 4, 6, 0) gives
            // rows 6, group 2, span 4 and score 6, the sum of the second and third arguments.
            default: {
                this.startRow = startRow;
                this.rows = span;
                this.group = rows;
                this.span = group;
                this.score = rows + group;
            }
        }
    }

    public boolean matchesGroup(int index) {
        // Index -1 never matches; otherwise index 7 maps to 7 % 3 * 3 = 3.
        return index != -1 && this.group == index % 3 * 3;
    }

    public void recalculateScore() {
        // This uses integer division: group 6 and span 65 give 2 + 2 * 3 = 8.
        this.score = this.group / 3 + this.span / 30 * 3;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1: {
                return new StringBuilder(String.valueOf(this.score)).append("|").append(this.span).toString();
            }
        }
        return super.toString();
    }
}
