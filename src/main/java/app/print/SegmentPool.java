/*
 * Pools buffer segments in a fixed set of lock-free buckets, each chosen by the current thread's
 * id. take pops a segment or makes a new one. recycle pushes a detached, unshared segment back
 * onto its bucket, and the head segment's limit carries the bucket's total size. While a take is
 * in progress the bucket briefly holds EMPTY, which both methods treat as busy.
 */
package app.print;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReference;

// Per-thread buckets of reusable buffer segments.
public abstract class SegmentPool {
    public static final Segment EMPTY = new Segment(new byte[0], 0, 0, false, false);

    public static final int BUCKET_COUNT;
    public static final AtomicReference[] hashBuckets;

    static {
        Runtime runtime = Runtime.getRuntime();
        // Rounded down to a power of two so the thread id can be masked into an index. Example: 4
        // processors give highestOneBit(7) = 4 buckets; 1 processor gives 1.
        int HASH_BUCKET_COUNT = Integer.highestOneBit(runtime.availableProcessors() * 2 - 1);
        BUCKET_COUNT = HASH_BUCKET_COUNT;
        AtomicReference[] atomicReferenceArray = new AtomicReference[HASH_BUCKET_COUNT];
        for (int i = 0; i < HASH_BUCKET_COUNT; i++) {
            atomicReferenceArray[i] = new AtomicReference();
        }
        hashBuckets = atomicReferenceArray;
    }

    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        // Only segments unlinked from any list may be pooled; others fail with
        // IllegalArgumentException. Shared segments are silently dropped.
        if ((segment.next == null) && (segment.prev == null)) {
            if (!segment.shared) {
                Thread currentThread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
                AtomicReference hashBucket = hashBuckets[(int) (currentThread.getId() & (long) (BUCKET_COUNT - 1))];
                Segment segment2 = (Segment) hashBucket.get();
                // EMPTY means a take is running on this bucket, so the segment is dropped instead
                // of waiting.
                if (segment2 == EMPTY) {
                    return;
                }
                // i is the bucket's current byte count. Once it reaches 65536 the segment is
                // dropped, so a bucket holds at most 8 segments of 8192. Example: an empty bucket
                // gives the new head limit 8192; a second push gives 16384.
                int i = segment2 != null ? segment2.limit : 0;
                if (i >= 65536) {
                    return;
                }
                segment.next = segment2;
                segment.pos = 0;
                segment.limit = i + 8192;
                do {
                    if (hashBucket.compareAndSet(segment2, segment)) {
                        return;
                    }
                } while (hashBucket.get() == segment2);
                // The bucket was changed by another thread; drop this segment.
                segment.next = null;
                return;
            } else {
                return;
            }
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    /**
     * Claims the whole bucket by swapping in EMPTY, then puts back the remainder of the list or
     * null. If the bucket was already EMPTY, another take holds it, so a new segment is made and
     * the bucket is left for that take to restore.
     */
    public static final Segment take() {
        Segment segment;
        Thread currentThread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
        AtomicReference hashBucket = hashBuckets[(int) (currentThread.getId() & (long) (BUCKET_COUNT - 1))];
        Segment EMPTY = SegmentPool.EMPTY;
        Segment andSet = (Segment) hashBucket.getAndSet(EMPTY);
        if (andSet == EMPTY) {
            segment = new Segment();
        } else {
            if (andSet != null) {
                hashBucket.set(andSet.next);
                andSet.next = null;
                // Limit is cleared because, while pooled, it held the bucket's byte count rather
                // than a data limit.
                andSet.limit = 0;
                return andSet;
            }
            hashBucket.set(null);
            segment = new Segment();
        }
        return segment;
    }
}
