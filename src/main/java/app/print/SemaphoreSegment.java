/*
 * One segment of a semaphore's waiter queue, holding a fixed-size array of slots. Cancelling a
 * waiter marks its slot with the cancelled marker. It then updates the base segment through
 * incrementPointers.
 */
package app.print;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment2 {
   public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
   }

   @Override
   public final int getMaxSlots() {
      return SemaphoreConstants.segmentSize;
   }

   @Override
   public final void cancelSlot(int index, CoroutineContext context) {
      this.slots.set(index, SemaphoreConstants.cancelled);
      this.incrementPointers();
   }

   @Override
   public final String toString() {
      return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
   }
}
