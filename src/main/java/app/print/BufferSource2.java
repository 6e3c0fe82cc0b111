package app.print;

/**
 * A source that produces its content in one step: load() fills current, which ChunkState then
 * keeps as its segment.
 */
public abstract class BufferSource2 {
    /** What the last load() produced; null before. */
    public Object current;

    public abstract void load();
}
