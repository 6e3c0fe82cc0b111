/*
 * Holds shared semaphore settings and markers: spin cycles and segment size come from named system
 * properties through PrintJobProcessor.systemProp, and four AdapterCallback markers are named
 * PERMIT, TAKEN, BROKEN and CANCELLED.
 */
package app.print;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles;

    public SemaphoreConstants() {
    }

    static {
        maxSpinCycles = PrintJobProcessor.systemProp(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    }

    public static final AdapterCallback permit = new AdapterCallback("PERMIT", 29);
    public static final AdapterCallback taken = new AdapterCallback("TAKEN", 29);
    public static final AdapterCallback broken = new AdapterCallback("BROKEN", 29);
    public static final AdapterCallback cancelled = new AdapterCallback("CANCELLED", 29);
    public static final int segmentSize = PrintJobProcessor.systemProp(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
