/*
 * Holds the channel segment size and the shared marker objects that channel cells can hold. The
 * size is read through PrintJobProcessor.systemProp under the named property.
 */
package app.print;

/**
 * The size of a channel segment and the states of its cells.
 */
public abstract class SegmentConstants {
    public static final int SEGMENT_SIZE = PrintJobProcessor.systemProp(32, 12, "kotlinx.coroutines.bufferedChannel.segmentSize");

    /**
     * Each marker is a distinct AdapterCallback instance carrying the quoted name.
     */
    public static final AdapterCallback BUFFERED = new AdapterCallback("BUFFERED", 29);
    public static final AdapterCallback RESUMING = new AdapterCallback("RESUMING_BY_EB", 29);
    public static final AdapterCallback RESUMING_ALT = new AdapterCallback("RESUMING_BY_RCV", 29);
    public static final AdapterCallback EMPTY = new AdapterCallback("DONE_RCV", 29);
    public static final AdapterCallback TAKEN = new AdapterCallback("INTERRUPTED_SEND", 29);
    public static final AdapterCallback INTERRUPTED = new AdapterCallback("INTERRUPTED_RCV", 29);
    public static final AdapterCallback CANCELLED = new AdapterCallback("CHANNEL_CLOSED", 29);
}
