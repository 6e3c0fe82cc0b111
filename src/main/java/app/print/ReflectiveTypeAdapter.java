/*
 * Gson type adapter that maps a JSON object onto a Java object field by field, using a table of
 * bound fields keyed by JSON name. read creates the instance with the supplied constructor and
 * fills each known, deserializable field through that field's own adapter. write walks the same
 * table in insertion order and emits each serializable field. Unknown JSON names are skipped, and
 * a JSON null maps to a null object in both directions.
 */
package app.print;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;

 public final class ReflectiveTypeAdapter extends TypeAdapter {
    public final ObjectConstructor constructor;
    /**
     * Maps JSON member names to BoundField entries. As a LinkedHashMap, its insertion order sets
     * the order in which fields are written.
     */
    public final LinkedHashMap boundFields;
    public ReflectiveTypeAdapter(ObjectConstructor constructor, LinkedHashMap boundFields) {
        this.constructor = constructor;
        this.boundFields = boundFields;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            Object instance = this.constructor.construct();
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // A name not in the table, or one not marked deserialized, falls through to
                    // skipValue, so the reader stays aligned on the next name.
                    BoundField field = (BoundField)this.boundFields.get(name);
                    if (field != null && field.deserialized) {
                        Object fieldValue = field.typeAdapter.read(reader);
                        // A JSON null is stored unless the field asks to skip nulls, in which case
                        // whatever the constructor set remains. A repeated name overwrites the
                        // earlier value.
                        if (fieldValue != null || !field.skipNullValue) {
                            field.field.set(instance, fieldValue);
                        }
                        continue;
                    }

                    reader.skipValue();
                }
            } catch (IllegalStateException e) {
                // JsonReader throws IllegalStateException on a token of the wrong type, for
                // example a string where an object is expected. It is rethrown as the unchecked
                // WrappedException.
                throw new WrappedException(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }

            // endObject runs only after every member has been consumed, leaving the reader just
            // past the closing brace.
            reader.endObject();
            return instance;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();

            try {
                Iterator iterator = this.boundFields.values().iterator();

                while(true) {
                    while(true) {
                        BoundField boundField;
                        // Fields not marked serialized are passed over here. The nested loops end
                        // only through the return below, once the iterator runs out and the object
                        // has been closed.
                        do {
                            if (!iterator.hasNext()) {
                                writer.endObject();
                                return;
                            }

                            boundField = (BoundField)iterator.next();
                        } while(!boundField.serialized);

                        Field field = boundField.field;
                        // a field that refers to the object itself is skipped
                        if (field.get(value) != value) {
                            writer.name(boundField.name);
                            Object fieldValue = field.get(value);
                            TypeAdapter adapter;
                            if (boundField.explicitAdapter) {
                                adapter = boundField.typeAdapter;
                            } else {
                                // Without an explicit adapter, the field's adapter is wrapped in a
                                // RuntimeTypeAdapter together with the Gson context and the
                                // field's declared type.
                                adapter = new RuntimeTypeAdapter(boundField.context, boundField.typeAdapter, boundField.typeToken.type);
                            }

                            adapter.write(writer, fieldValue);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }


}
