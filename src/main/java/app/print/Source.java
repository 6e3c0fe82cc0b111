package app.print;

import java.util.Iterator;

/**
 * A sequence computed from a function: either generated (a first value, then each next value from
 * the previous one, until null) or transformed (each value of another sequence mapped).
 */
public final class Source implements PageIterable {
    public final Callback getInitialValue;
    public final PageIterable sequence;
    public final Invokable function;

    public Source(Callback getInitialValue, Invokable getNextValue) {
        this.getInitialValue = getInitialValue;
        this.sequence = null;
        this.function = getNextValue;
    }

    public Source(PageIterable sequence, Invokable transformer) {
        this.getInitialValue = null;
        this.sequence = sequence;
        this.function = transformer;
    }

    @Override
    public Iterator iterator() {
        return new SourceIterator(this);
    }
}
