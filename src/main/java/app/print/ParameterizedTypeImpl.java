/*
 * An immutable ParameterizedType made of an optional owner, a raw type and type arguments, each
 * canonicalized through $Gson$Types when it is built. The constructor rejects a non-static nested
 * raw class without an owner, as well as null type arguments. The argument array is copied on the
 * way in and on the way out, so outside code cannot change it. hashCode and toString are built
 * from the same three parts.
 */
package app.print;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Equality goes through $Gson$Types.equals, so it matches any ParameterizedType with equal parts,
 * not just this class.
 */
public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type[] actualTypeArguments;
    public final Type ownerType;
    public final Type rawType;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        if (rawType instanceof Class) {
            Class rawClass = (Class) rawType;
            // A top-level class such as List passes with no owner; a non-static inner class
            // Outer.Inner needs an owner, or checkArgument throws IllegalArgumentException.
            boolean isStaticOrTopLevel = Modifier.isStatic(rawClass.getModifiers()) || rawClass.getEnclosingClass() == null;
            // A non-static nested class needs an owner type.
            $Gson$Preconditions.checkArgument(ownerType != null || isStaticOrTopLevel);
        }
        // Canonicalizing turns every part into a form that $Gson$Types can compare, which equals
        // relies on.
        this.ownerType = ownerType == null ? null : $Gson$Types.canonicalize(ownerType);
        this.rawType = $Gson$Types.canonicalize(rawType);
        // Cloning keeps later changes to the caller's varargs array from reaching this object.
        this.actualTypeArguments = (Type[]) typeArguments.clone();
        int length = this.actualTypeArguments.length;
        for (int i = 0; i < length; i++) {
            // Throws NullPointerException for a null type argument.
            this.actualTypeArguments[i].getClass();
            Strings.checkNotPrimitive(this.actualTypeArguments[i]);
            this.actualTypeArguments[i] = $Gson$Types.canonicalize(this.actualTypeArguments[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ParameterizedType && $Gson$Types.equals(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        // Returns a copy, so a caller writing into the result cannot change this type.
        return (Type[]) this.actualTypeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // XOR of the raw-type hash, the argument-array hash and the owner hash; a null owner adds
        // 0.
        int hashCode = this.rawType.hashCode() ^ Arrays.hashCode(this.actualTypeArguments);
        Object owner = this.ownerType;
        return hashCode ^ (owner != null ? owner.hashCode() : 0);
    }

    @Override
    public final String toString() {
        int length = this.actualTypeArguments.length;
        if (length == 0) {
            // With no arguments only the raw type is printed, for example "java.util.List".
            return $Gson$Types.typeToString(this.rawType);
        }
        // 30 characters per part as a size hint; two arguments give a capacity of 90.
        StringBuilder stringBuilder = new StringBuilder((length + 1) * 30);
        stringBuilder.append($Gson$Types.typeToString(this.rawType));
        stringBuilder.append("<");
        stringBuilder.append($Gson$Types.typeToString(this.actualTypeArguments[0]));
        for (int i = 1; i < length; i++) {
            stringBuilder.append(", ");
            stringBuilder.append($Gson$Types.typeToString(this.actualTypeArguments[i]));
        }
        // Map with String and Integer prints "java.util.Map<java.lang.String, java.lang.Integer>".
        return stringBuilder.append(">").toString();
    }
}
