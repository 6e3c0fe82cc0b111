/*
 * One-argument callback whose kind selects the action. Kinds 0 and 1 call cancel(null) on the
 * CoroutineHolder in target, and kind 1 first clears that holder's field managed by
 * CoroutineHolder.updater. Any other kind removes the TaskRunnable2 in extra from the
 * MainDispatcher's handler. Every branch returns UnitValue.INSTANCE.
 */
package app.print;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.internal.Lambda;

public final class CancelHandler extends Lambda implements Invokable {
   public final int kind;
   public final Object target;
   public final Object extra;

   public CancelHandler(int kind, Object target, Object extra) {
      super(1);
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         Throwable cause = (Throwable)arg;
         ((DelegatingContinuation)this.extra).getClass();
         ((CoroutineHolder)this.target).cancel(null);
         return UnitValue.INSTANCE;
      }
      case 1: {
         Throwable cause = (Throwable)arg;
         AtomicReferenceFieldUpdater updater = CoroutineHolder.updater;
         DelegatingContinuation continuation = (DelegatingContinuation)this.extra;

         // getClass() throws NullPointerException when extra is null, so kind 1 fails before it
         // touches the holder.
         continuation.getClass();
         CoroutineHolder holder = (CoroutineHolder)this.target;
         updater.set(holder, null);
         holder.cancel(null);
         return UnitValue.INSTANCE;
      }
      default: {
         Throwable cause = (Throwable)arg;
         ((MainDispatcher)this.target).handler.removeCallbacks((TaskRunnable2)this.extra);
         return UnitValue.INSTANCE;
      }
      }
   }
}
