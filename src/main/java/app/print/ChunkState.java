/*
 * Holds lazily filled state over a BufferSource2. ensureSegment loads the source and caches its
 * current value as the segment. The buffer, offset and index start empty.
 */
package app.print;

import java.util.TreeMap;

public final class ChunkState {
   public final BufferSource2 source;
   public ComparableArray2 segment;
   public byte[] buffer;
   public int offset;
   public TreeMap index;

   public ChunkState(BufferSource2 source) {
      this.source = source;
      this.segment = null;
      this.buffer = null;
      this.offset = 0;
      this.index = null;
   }

   /**
    * Only a call made while segment is still null triggers load(); later calls reuse the cached
    * segment.
    */
   public final void ensureSegment() {
      if (this.segment == null) {
         BufferSource2 source = this.source;
         source.load();
         this.segment = (ComparableArray2)source.current;
      }

   }
}
