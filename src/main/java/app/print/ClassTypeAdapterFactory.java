package app.print;

import com.google.gson.TypeAdapter;

/**
 * Gives one adapter for exactly one class (gson's TypeAdapters.newFactory). kind is the
 * shrinker's code of the merged factory; 0, the only one built, matches the raw type exactly.
 */
public final class ClassTypeAdapterFactory implements TypeAdapterFactory {
    public final Class type;
    public final TypeAdapter typeAdapter;
    public final int kind;

    public ClassTypeAdapterFactory(Class type, TypeAdapter typeAdapter, int kind) {
        this.type = type;
        this.typeAdapter = typeAdapter;
        this.kind = kind;
    }

    @Override
    public TypeAdapter create(ConverterOptions gson, TypeToken typeToken) {
        return typeToken.rawType == type ? typeAdapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + typeAdapter + "]";
    }
}
