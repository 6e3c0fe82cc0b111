/*
 * Sequence helpers built on the app's sequence types: generateSequence starts from a seed and
 * applies a next function, and transformSequence wraps a source with a transform. firstOrNull
 * pulls at most one element, and toList drains an iterable.
 */
package app.print;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class SequenceUtilsKt extends AbstractAppComponent {
    public static PageIterable generateSequence(Object obj, Invokable invokable) {
        Intrinsics.checkNotNull(invokable, "nextFunction");
        // A null seed gives the empty iterable, so the next function is never called.
        return obj == null ? EmptyIterable.INSTANCE : new Source(new ConstantSupplier(obj), invokable);
    }

    public static Object firstOrNull(WrappedSequence sequence) {
        SequenceIterator iterator = new SequenceIterator(sequence);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public static WrappedSequence transformSequence(PageIterable sequence, Invokable invokable) {
        Intrinsics.checkNotNull(invokable, "transform");
        return new WrappedSequence(new Source(sequence, invokable), 1);
    }

    public static List toList(PageIterable sequence) {
        Iterator itIterator = sequence.iterator();
        // Zero elements give the shared empty list and one element gives a single-element list,
        // both read-only; only two or more elements allocate an ArrayList.
        if (!itIterator.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object next = itIterator.next();
        if (!itIterator.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        do {
            arrayList.add(itIterator.next());
        } while (itIterator.hasNext());
        return arrayList;
    }
}
