/*
 * Gson adapter that wraps a delegate adapter. Its kind chooses one of four conversions, used both
 * ways: AtomicLong as a number, AtomicLongArray as a JSON array of numbers, null handling around
 * any value, and Timestamp read through a Date. Write and read switch on the same kind, so each
 * instance handles one value type.
 */
package app.print;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class WrappingTypeAdapter extends TypeAdapter {

    public final int kind;
    public final TypeAdapter delegate;

    public WrappingTypeAdapter(TypeAdapter delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        switch (this.kind) {
            case 0:
                Long numericValue = ((AtomicLong) value).get();
                delegate.write(out, numericValue);
                return;

            case 1:
                AtomicLongArray array = (AtomicLongArray) value;
                // Each element goes to the delegate as a Long inside a JSON array; an empty
                // AtomicLongArray becomes [].
                out.beginArray();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Long element = array.get(i);
                    delegate.write(out, element);
                }
                out.endArray();
                return;

            case 2:
                // Null is written here, so in this case the delegate only gets non-null values.
                if (value == null) {
                    out.nullValue();
                } else {
                    delegate.write(out, value);
                }
                return;

            default:
                // The Timestamp goes to the delegate unchanged; any other type fails the cast with
                // ClassCastException.
                Timestamp timestamp = (Timestamp) value;
                delegate.write(out, timestamp);
        }
    }


    @Override
    public final Object read(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 0:
                // Any Number the delegate returns is narrowed to a long; for example, a Double 7.9
                // becomes 7.
                var atomicLong = (Number) delegate.read(reader);
                return new AtomicLong(atomicLong.longValue());
            case 1:
                // The elements are collected in a list first, because the array length is not
                // known until the closing bracket.
                ArrayList<Long> elements = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    Number elementNumber = (Number) this.delegate.read(reader);
                    elements.add(Long.valueOf(elementNumber.longValue()));
                }

                reader.endArray();
                int size = elements.size();
                AtomicLongArray array = new AtomicLongArray(size);
                for (int i = 0; i < size; i++) {
                    array.set(i, elements.get(i).longValue());
                }
                return array;

            case 2:
                // A JSON null is read and returned as null here, without calling the delegate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                return delegate.read(reader);


            default:
                Date date = (Date) this.delegate.read(reader);
                // The Date's millisecond time is copied into a Timestamp; a null Date stays null.
                return date != null ? new Timestamp(date.getTime()) : null;
        }
    }
}
