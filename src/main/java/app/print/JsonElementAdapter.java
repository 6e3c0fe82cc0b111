package app.print;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a tree of JsonWritable values: SingletonMarker (or null) as null, PrimitiveValue as a
 * number, boolean or string, ItemList as an array of its items.
 */
public final class JsonElementAdapter {

    public void write(JsonWriter out, JsonWritable value) throws IOException {
        if (value == null || value instanceof SingletonMarker) {
            out.nullValue();
        } else if (value instanceof PrimitiveValue) {
            PrimitiveValue primitive = (PrimitiveValue) value;
            if (primitive.value instanceof Number) {
                out.value(primitive.getNumber());
            } else if (primitive.value instanceof Boolean) {
                out.value(((Boolean) primitive.value).booleanValue());
            } else {
                out.value(primitive.getText());
            }
        } else if (value instanceof ItemList) {
            out.beginArray();
            for (Object item : (ItemList) value) {
                write(out, (JsonWritable) item);
            }
            out.endArray();
        } else {
            throw new IllegalArgumentException("Couldn't write " + value.getClass());
        }
    }
}
