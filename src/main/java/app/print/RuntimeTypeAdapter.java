package app.print;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps the adapter of a declared type (a field's, a map's keys or values). Reading uses it as
 * is; writing a value whose runtime class is more specific uses that class's adapter instead,
 * unless that is only the reflective one and the declared adapter is not.
 */
public final class RuntimeTypeAdapter extends TypeAdapter {
    public final ConverterOptions context;
    public final TypeAdapter delegate;
    public final Type type;

    public RuntimeTypeAdapter(ConverterOptions context, TypeAdapter delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = type;
        if (value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)) {
            runtimeType = value.getClass();
        }
        if (runtimeType != type) {
            TypeAdapter runtimeTypeAdapter = context.adapterFor(new TypeToken(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapter) || delegate instanceof ReflectiveTypeAdapter) {
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
