/*
 * Passes a JsonWritable tree to TypeAdapters.JSON_ELEMENT, which writes it to the given writer.
 */
package app.print;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writing JsonWritable trees to a JsonWriter.
 */
public abstract class Streams {

    public static void write(JsonWriter writer, JsonWritable element) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, element);
    }
}
