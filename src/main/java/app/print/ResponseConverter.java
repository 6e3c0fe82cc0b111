package app.print;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body with the adapter of the declared type; the body must hold exactly one
 * JSON value. kind is the shrinker's code of the merged converter; 4, the only one built, is
 * this JSON body converter.
 */
public final class ResponseConverter<T> implements Converter<ResponseBody, T> {
    public final int kind;
    public final ConverterOptions gson;
    public final TypeAdapter adapter;

    public ResponseConverter(int kind, ConverterOptions gson, TypeAdapter adapter) {
        this.kind = kind;
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = new JsonReader(value.charStream());
        try {
            T result = (T) adapter.read(jsonReader);
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new WrappedException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
