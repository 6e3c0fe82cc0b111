package app.print;

/**
 * Result of ScrollBase.computeScrollState, reused on every call: the clamped scroll offset, the
 * other coordinate as given, and whether the offset was exactly at the closed edge.
 */
public final class ScrollState {
    public int offset;
    public int velocity;
    public boolean atEdge;
}
