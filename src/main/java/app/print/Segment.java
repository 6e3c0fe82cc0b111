/*
 * A node in a circular doubly linked list of byte windows over an array, with readable bytes
 * between pos and limit. pop and push unlink and insert nodes. share returns a non-owning view of
 * the same array, and writeTo moves bytes into an owning sink, compacting it when its tail lacks
 * room.
 */
package app.print;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public final boolean owner;
    public Segment next;
    public Segment prev;

    public Segment() {
        data = new byte[8192];
        owner = true;
        shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public final Segment pop() {
        // A node that links to itself is the only one left, so null signals that the list is now
        // empty.
        Segment result = next != this ? next : null;
        Intrinsics.checkNotNull(prev);
        prev.next = next;
        Intrinsics.checkNotNull(next);
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    public final void push(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        segment.prev = this;
        segment.next = next;
        Intrinsics.checkNotNull(next);
        next.prev = segment;
        next = segment;
    }

    public final Segment share() {
        // Marking the original as shared stops writeTo from compacting its array while the view
        // still reads it.
        shared = true;
        return new Segment(data, pos, limit, true, false);
    }

    public final void writeTo(Segment sink, int byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (!sink.owner) throw new IllegalStateException("only owner can write");

        // For example, a sink with pos 100 and limit 8000 receiving 250 bytes overflows 8192. The
        // 8150 live bytes still fit once shifted to index 0, so limit becomes 7900 and then 8150
        // after the copy.
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > 8192) throw new IllegalArgumentException();
            ArraysKt.copyInto(sink.data, sink.data, 0, sink.pos, sink.limit);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        ArraysKt.copyInto(this.data, sink.data, sink.limit, this.pos, this.pos + byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
