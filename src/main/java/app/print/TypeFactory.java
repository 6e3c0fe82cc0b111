package app.print;

import com.google.gson.TypeAdapter;

/**
 * The date factories of DateTypeAdapter, by kind: 1 java.util.Date (DateTypeAdapter kind 2, the
 * locale formats), 3 java.sql.Date (kind 0), 4 java.sql.Time (kind 1). Each gives a new adapter,
 * as a DateFormat is not shared between threads.
 */
public final class TypeFactory implements TypeAdapterFactory {
    public final int kind;

    public TypeFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public TypeAdapter create(ConverterOptions gson, TypeToken type) {
        switch (kind) {
            case 1:
                return type.rawType == java.util.Date.class ? new DateTypeAdapter(2) : null;
            case 3:
                return type.rawType == java.sql.Date.class ? new DateTypeAdapter(0) : null;
            case 4:
                return type.rawType == java.sql.Time.class ? new DateTypeAdapter(1) : null;
            default:
                throw new IllegalStateException("No date factory of kind " + kind);
        }
    }
}
