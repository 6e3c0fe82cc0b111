package app.print;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtilsKt extends AbstractAppComponent {
    /**
     * A null seed gives an empty sequence. Otherwise the seed comes first, then each value
     * nextFunction produces.
     */
    public static PageIterable generateSequence(Object obj, Invokable invokable) {
        ArgChecks.checkNotNull(invokable, "nextFunction");
        return obj == null ? EmptyIterable.INSTANCE : new Source(new ConstantSupplier(obj), invokable);
    }

    /**
     * Returns null both for an empty sequence and for a null first element.
     */
    public static Object firstOrNull(WrappedSequence sequence) {
        SequenceIterator iterator = new SequenceIterator(sequence);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public static WrappedSequence transformSequence(PageIterable sequence, Invokable invokable) {
        ArgChecks.checkNotNull(invokable, "transform");
        return new WrappedSequence(new Source(sequence, invokable), 1);
    }

    /**
     * Avoids an ArrayList for zero or one element. Callers should not rely on adding to the
     * returned list.
     */
    public static List toList(PageIterable sequence) {
        Iterator itIterator = sequence.iterator();
        if (!itIterator.hasNext()) {
            return EmptyLists.EMPTY;
        }
        Object next = itIterator.next();
        if (!itIterator.hasNext()) {
            return ColorUtils2.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        do {
            arrayList.add(itIterator.next());
        } while (itIterator.hasNext());
        return arrayList;
    }
}
