/*
 * Gson type adapter for maps. It reads either a JSON object or an array of [key, value] pairs, and
 * always writes a JSON object with stringified keys. Key and value adapters are wrapped in
 * RuntimeTypeAdapter. Reading calls the wrapped delegates directly, while writing values goes
 * through the wrapper. Each map instance comes from the supplied ObjectConstructor.
 */
package app.print;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public final class MapTypeAdapter extends TypeAdapter {
    public final MapTypeAdapterFactory constructorConstructor;
    public final RuntimeTypeAdapter keyTypeAdapter;
    public final RuntimeTypeAdapter valueTypeAdapter;
    public final ObjectConstructor mapConstructor;

    public MapTypeAdapter(MapTypeAdapterFactory constructorConstructor,
                          ConverterOptions context, Type keyType, TypeAdapter keyTypeAdapter,
                          Type valueType, TypeAdapter valueTypeAdapter, ObjectConstructor mapConstructor) {
        this.constructorConstructor = constructorConstructor;
        this.keyTypeAdapter = new RuntimeTypeAdapter(context, keyTypeAdapter, keyType);
        this.valueTypeAdapter = new RuntimeTypeAdapter(context, valueTypeAdapter, valueType);
        this.mapConstructor = mapConstructor;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        JsonToken peekType = in.peek();
        // JSON null yields a null map rather than an empty one, and the null token is consumed.
        if (peekType == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        Map<Object, Object> map = (Map<Object, Object>)mapConstructor.construct();
        RuntimeTypeAdapter keyTypeAdapter = this.keyTypeAdapter;
        RuntimeTypeAdapter valueTypeAdapter = this.valueTypeAdapter;
        TypeAdapter keyRead = keyTypeAdapter.delegate;
        TypeAdapter valueRead = valueTypeAdapter.delegate;
        // In the array form each entry is a nested two-element array. For example,
        // [[1,"a"],[2,"b"]] reads as {1=a, 2=b}, which lets keys be non-string values.
        if (peekType == JsonToken.BEGIN_ARRAY) {
            in.beginArray();
            while (in.hasNext()) {
                in.beginArray();
                Object key = keyRead.read(in);
                Object value = valueRead.read(in);
                Object replaced = map.put(key, value);
                // Only a repeated key whose earlier value was non-null fails. A key that earlier
                // mapped to null is overwritten without error, because put returns null in that
                // case.
                if (replaced != null) {
                    throw new WrappedException("duplicate key: " + key);
                }
                in.endArray();
            }
            in.endArray();
        } else {
            // In the object form, for example {"1":"a"} with an Integer key adapter, the key is
            // parsed from the name "1".
            in.beginObject();
            while (in.hasNext()) {
                // turn the pending name into a value so the key adapter can read it: the name token
                // is relabelled as the matching value token, so keyRead consumes it as an ordinary
                // value. Any other token means the object is malformed (IllegalStateException).
                JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                Object key = keyRead.read(in);
                Object value = valueRead.read(in);
                Object replaced = map.put(key, value);
                if (replaced != null) {
                    throw new WrappedException("duplicate key: " + key);
                }
            }
            in.endObject();
        }
        return map;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Map<?, ?> map = (Map<?, ?>)value;
        // A null map is written as JSON null.
        if (map == null) {
            out.nullValue();
            return;
        }

        RuntimeTypeAdapter valueTypeAdapter = this.valueTypeAdapter;
        out.beginObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Keys go through String.valueOf, so a null key becomes "null" and other keys use
            // toString; the key adapter is never used for writing. Reading such keys back needs a
            // key adapter that can parse that text.
            out.name(String.valueOf(entry.getKey()));
            valueTypeAdapter.write(out, entry.getValue());
        }
        out.endObject();
    }
}
