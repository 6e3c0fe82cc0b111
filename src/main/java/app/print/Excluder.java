/*
 * A type adapter factory that decides whether a type is skipped when converting. Anonymous and
 * local classes that are not enums get an ExcludingTypeAdapter for both directions. Any other type
 * has its exclusion list checked for each direction, and the factory returns null to decline. The
 * shared EMPTY instance holds empty lists, so the checks on it never throw.
 */
package app.print;

import com.google.gson.TypeAdapter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Excluder implements TypeAdapterFactory, Cloneable {
    public static final Excluder EMPTY;
    public List exclusions;
    public List serializationExclusions;

    static {
        Excluder excluder = new Excluder();
        // Both lists point to the same immutable empty list.
        excluder.serializationExclusions = excluder.exclusions = Collections.EMPTY_LIST;
        EMPTY = excluder;
    }

    @Override
    public final TypeAdapter create(ConverterOptions converterOptions, TypeToken typeToken) {
        Class rawType = typeToken.rawType;
        // An anonymous Runnable subclass is excluded; an enum constant with a body is an anonymous
        // class too, but Enum.isAssignableFrom keeps it.
        boolean excludeClass = !Enum.class.isAssignableFrom(rawType) && (rawType.isAnonymousClass() || rawType.isLocalClass());
        boolean skipSerialize;
        if (excludeClass) {
            skipSerialize = true;
        } else {
            checkExclusions(true);
            skipSerialize = false;
        }
        boolean skipDeserialize;
        if (excludeClass) {
            skipDeserialize = true;
        } else {
            checkExclusions(false);
            skipDeserialize = false;
        }
        // Both flags follow excludeClass, so they are always equal and the adapter skips both
        // directions.
        if (skipSerialize || skipDeserialize) {
            return new ExcludingTypeAdapter(this, skipDeserialize, skipSerialize, converterOptions, typeToken);
        }
        // Null tells the caller this factory does not handle the type.
        return null;
    }

    public final void checkExclusions(boolean z) {
        // true selects exclusions and false selects serializationExclusions.
        Iterator it = (z ? this.exclusions : this.serializationExclusions).iterator();
        // Any element in the list is rejected.
        while (it.hasNext()) {
            it.next().getClass();
            throw new ClassCastException();
        }
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone is shallow, so the clone shares both list references with the original.
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
