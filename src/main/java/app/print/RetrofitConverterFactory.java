/*
 * Retrofit converter factory that wraps each request or response Type in a TypeToken and asks
 * ConverterOptions for a matching Gson TypeAdapter. It then builds a request or response converter
 * around that adapter. Annotations and the Retrofit instance are not consulted.
 */
package app.print;

import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 基于 ConverterOptions 的 Retrofit 转换工厂
 * 请求时通过工厂创建对应的Converter
 */
public final class RetrofitConverterFactory extends Converter.Factory {
    public final ConverterOptions converters;

    public RetrofitConverterFactory(ConverterOptions converter) {
        converters = converter;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // TypeToken canonicalizes the type, so equivalent Type objects yield equal tokens for the
        // lookup.
        TypeAdapter<Object> adapter = converters.adapterFor(new TypeToken(type));
        return new RequestConverter<>(converters, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<Object> adapter = converters.adapterFor(new TypeToken(type));
        return new ResponseConverter<>(4, converters, adapter);
    }
}
