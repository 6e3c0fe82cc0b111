/*
 * Empty execution context, shared through the singleton INSTANCE. Nothing is stored in it. fold
 * returns the initial value untouched, get finds nothing, plus returns the other context as it is,
 * and minusKey returns this instance. Kotlin null checks make get, plus and minusKey throw at once
 * on a null argument.
 */
package app.print;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

  public final  class EmptyCoroutineContext2 implements ExecutionContext, Serializable {

        public static final EmptyCoroutineContext2 INSTANCE = new EmptyCoroutineContext2();

        @Override
        public final int hashCode() {
            return 0;
        }

        @Override
        public final Object fold(Object initial, BinaryOperation operation) {
            return initial;
        }

        @Override
        public final ContextKeyElement get(Removable key) {
            Intrinsics.checkNotNullParameter(key, "key");
            // No element is ever present, so every key lookup yields null.
            return null;
        }

        @Override
        public final ExecutionContext plus(ExecutionContext context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return context;
        }

        @Override
        public final ExecutionContext minusKey(Removable key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return this;
        }

        @Override
        public final String toString() { return "EmptyCoroutineContext"; }
    }
