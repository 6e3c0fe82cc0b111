package app.print;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Field;

/**
 * One field that ReflectiveTypeAdapter reads and writes under its JSON name.
 */
public final class BoundField {
    public final String name;
    public final Field field;
    public final boolean serialized;
    public final boolean deserialized;
    /** The field's adapter; explicitAdapter says it was given for the field and is used as is. */
    public final TypeAdapter typeAdapter;
    public final boolean explicitAdapter;
    /** True for a primitive field, which a JSON null leaves unchanged. */
    public final boolean skipNullValue;
    public final ConverterOptions context;
    public final TypeToken typeToken;

    public BoundField(String name, Field field, boolean serialized, boolean deserialized, TypeAdapter typeAdapter,
                      boolean explicitAdapter, ConverterOptions context, TypeToken typeToken) {
        this.name = name;
        this.field = field;
        this.serialized = serialized;
        this.deserialized = deserialized;
        this.typeAdapter = typeAdapter;
        this.explicitAdapter = explicitAdapter;
        this.skipNullValue = typeToken.rawType.isPrimitive();
        this.context = context;
        this.typeToken = typeToken;
    }
}
