package app.print;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The adapter Excluder gives an excluded type: a skipped direction reads nothing (the value is
 * skipped, null comes back) or writes null; the other direction goes to the adapter that the
 * factories after the excluder give, looked up on first use.
 */
public final class ExcludingTypeAdapter extends TypeAdapter {
    public final Excluder excluder;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final ConverterOptions gson;
    public final TypeToken type;
    private TypeAdapter delegate;

    public ExcludingTypeAdapter(Excluder excluder, boolean skipDeserialize, boolean skipSerialize,
                                ConverterOptions gson, TypeToken type) {
        this.excluder = excluder;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (skipDeserialize) {
            in.skipValue();
            return null;
        }
        return delegate().read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (skipSerialize) {
            out.nullValue();
            return;
        }
        delegate().write(out, value);
    }

    private TypeAdapter delegate() {
        TypeAdapter found = delegate;
        return found != null ? found : (delegate = gson.delegateAdapter(excluder, type));
    }
}
