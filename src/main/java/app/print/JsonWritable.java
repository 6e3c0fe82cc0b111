/*
 * Base type whose toString renders the object as JSON text by passing it to Streams.write with a
 * lenient JsonWriter over an in-memory string.
 */
package app.print;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonWritable {

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            // reading the field makes sure the adapter class is initialized before writing
            JsonElementAdapter elementAdapter = TypeAdapters.JSON_ELEMENT;
            Streams.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // The writer targets a StringWriter, so an IOException is treated as unreachable.
            throw new AssertionError(e);
        }
    }
}
