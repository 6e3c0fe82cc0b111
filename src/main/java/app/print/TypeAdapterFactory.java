package app.print;

import com.google.gson.TypeAdapter;

/**
 * Makes the adapter of the types it handles (the role of gson's TypeAdapterFactory for the gson
 * copies, which look types up in ConverterOptions with the copied TypeToken).
 */
public interface TypeAdapterFactory {
    /**
     * The adapter for type, or null when this factory does not handle it.
     */
    TypeAdapter create(ConverterOptions gson, TypeToken type);
}
