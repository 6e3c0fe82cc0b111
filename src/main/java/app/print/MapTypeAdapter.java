package app.print;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * Reads a map from either a JSON object or an array of [key, value] pairs. Always writes an
 * object.
 */
public final class MapTypeAdapter extends ValueAdapter {
    public final MapAdapterFactory constructorConstructor;
    public final RuntimeTypeAdapter keyTypeAdapter;
    public final RuntimeTypeAdapter valueTypeAdapter;
    public final InstanceFactory mapConstructor;

    public MapTypeAdapter(MapAdapterFactory constructorConstructor,
                          ConverterOptions context, Type keyType, ValueAdapter keyTypeAdapter,
                          Type valueType, ValueAdapter valueTypeAdapter, InstanceFactory mapConstructor) {
        this.constructorConstructor = constructorConstructor;
        this.keyTypeAdapter = new RuntimeTypeAdapter(context, keyTypeAdapter, keyType);
        this.valueTypeAdapter = new RuntimeTypeAdapter(context, valueTypeAdapter, valueType);
        this.mapConstructor = mapConstructor;
    }

    @Override
    public final Object read(JsonInput in) throws MalformedURLException, UnknownHostException, JsonFormatException {
        int peekType = in.peek();
        // A JSON null is consumed and yields a null map, not an empty one.
        if (peekType == 9 ) {
            in.nextNull();
            return null;
        }

        Map<Object, Object> map = (Map<Object, Object>)mapConstructor.construct();
        RuntimeTypeAdapter keyTypeAdapter = this.keyTypeAdapter;
        RuntimeTypeAdapter valueTypeAdapter = this.valueTypeAdapter;
        ValueAdapter keyRead = keyTypeAdapter.delegate;
        ValueAdapter valueRead = valueTypeAdapter.delegate;
        // Array form: each entry is its own two-element array holding the key and then the value.
        if (peekType == 1 ) {
            in.beginArray();
            while (in.hasNext()) {
                in.beginArray();
                Object key = keyRead.read(in);
                Object value = valueRead.read(in);
                Object replaced = map.put(key, value);
                // A repeated key throws only when the value it replaces is non-null.
                if (replaced != null) {
                    throw new JsonSyntaxError("duplicate key: " + key);
                }
                in.endArray();
            }
            in.endArray();
        } else {
            in.beginObject();
            while (in.hasNext()) {
                // turn the pending name into a value so the key adapter can read it
                int peeked = in.peeked;
                if (peeked == 0) {
                    peeked = in.doPeek();
                }
                // Each name token is relabelled as the matching value token so keyRead can consume
                // it as an ordinary value. Any other token means the object is malformed.
                if (peeked == 13 ) {
                    in.peeked = 9;
                } else if (peeked == 12 ) {
                    in.peeked = 8;
                } else if (peeked == 14 ) {
                    in.peeked = 10;
                } else {
                    throw new IllegalStateException("Expected a name but was " + TextUtil.tokenName(in.peek()) + in.locationString());
                }
                Object key = keyRead.read(in);
                Object value = valueRead.read(in);
                Object replaced = map.put(key, value);
                if (replaced != null) {
                    throw new JsonSyntaxError("duplicate key: " + key);
                }
            }
            in.endObject();
        }
        return map;
    }

    @Override
    public final void write(JsonOutput out, Object value) throws IOException {
        // Keys are written with String.valueOf, so a null key becomes "null" and any other key
        // becomes its toString text. Values go through the runtime-type adapter.
        Map<?, ?> map = (Map<?, ?>)value;
        if (map == null) {
            out.nullValue();
            return;
        }

        RuntimeTypeAdapter valueTypeAdapter = this.valueTypeAdapter;
        out.beginObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            out.name(String.valueOf(entry.getKey()));
            valueTypeAdapter.write(out, entry.getValue());
        }
        out.endObject();
    }
}
