package app.print;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type {@code T} at runtime.
 *
 * @param <T> The type to capture.
 */
public class TypeToken<T> {
    public final Type type;
    public final Class rawType;
    public final int hash;

    /**
     * Meant for an anonymous subclass such as new TypeToken<List<String>>() {}, whose generic
     * superclass carries the type argument.
     */
    public TypeToken() {
        // The type argument of the subclass, e.g. List<String> for new TypeToken<List<String>>() {}.
        Type superclass = getClass().getGenericSuperclass();
        // A subclass that gives no type argument has a plain Class as its superclass, and there is
        // no argument to capture.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        // Canonicalize the type to avoid duplicates.
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        this.type = $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
        this.rawType = $Gson$Types.getRawType(type);
        // The hash is computed once from the canonical type, so equal tokens built either way hash
        // alike.
        this.hash = type.hashCode();
    }

    /**
     * The type must be non-null. It is canonicalized the same way as in the no-argument
     * constructor.
     */
    public TypeToken(Type type) {
        if (type == null) {
            throw new NullPointerException();
        }
        this.type = $Gson$Types.canonicalize(type);
        rawType = $Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken
                && $Gson$Types.equals(type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
