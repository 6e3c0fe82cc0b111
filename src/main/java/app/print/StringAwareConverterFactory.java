/*
 * Retrofit converter factory that always serializes request bodies to JSON with Gson. It chooses
 * the response converter by annotation: a JsonFormat annotation whose value is "string" sends the
 * response to the scalars converter, and everything else is parsed by Gson.
 */
package app.print;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class StringAwareConverterFactory extends Converter.Factory {
   public final GsonConverterFactory jsonConverters;
   public final ScalarsConverterFactory stringConverters;

   public StringAwareConverterFactory() {
      this.jsonConverters = GsonConverterFactory.create(new Gson());
      this.stringConverters = ScalarsConverterFactory.create();
   }

   public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      return this.jsonConverters.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
   }

   public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      int len = annotations.length;

      // The first matching annotation wins. A JsonFormat with any other value falls through to
      // Gson.
      for (int i = 0; i < len; ++i) {
         Annotation ann = annotations[i];
         if (ann instanceof JsonFormat && "string".equals(((JsonFormat)ann).value())) {
            // ScalarsConverterFactory handles String, primitives and their boxed types. For other
            // types it returns null, which makes Retrofit try the next registered factory.
            return this.stringConverters.responseBodyConverter(type, annotations, retrofit);
         }
      }

      // Gson's factory accepts any type, so this path always yields a converter.
      return this.jsonConverters.responseBodyConverter(type, annotations, retrofit);
   }
}
