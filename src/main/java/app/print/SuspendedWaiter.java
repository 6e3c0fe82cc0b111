package app.print;

/**
 * A waiter stored in a cell of a segment; it is told its cell so that cancelling it can clean the
 * cell.
 */
public interface SuspendedWaiter {
    void onSegment(Segment2 segment, int index);
}
