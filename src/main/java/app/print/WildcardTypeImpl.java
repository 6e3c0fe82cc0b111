/*
 * Serializable WildcardType with exactly one upper bound and at most one lower bound, both
 * canonicalized during construction. A lower bound forces the upper bound to Object, so "? super
 * T" stores T as lowerBound and Object as upperBound, while "? extends T" stores a null
 * lowerBound. Equality uses Gson's wildcard comparison, and the text form follows the same two
 * shapes.
 */
package app.print;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * A Wildcard Type implementation.
 *
 */
public final class WildcardTypeImpl implements WildcardType, Serializable {

    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Bound counts are checked first, so two upper bounds or two lower bounds are rejected
        // here.
        $Gson$Preconditions.checkArgument(lowerBounds.length <= 1);
        $Gson$Preconditions.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            // getClass() throws NullPointerException on a null bound before the primitive check
            // runs.
            lowerBounds[0].getClass();
            Strings.checkNotPrimitive(lowerBounds[0]);
            // A lower-bounded wildcard is accepted only when its upper bound is Object.
            $Gson$Preconditions.checkArgument(upperBounds[0] == Object.class);
            this.lowerBound = $Gson$Types.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            upperBounds[0].getClass();
            Strings.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = $Gson$Types.canonicalize(upperBounds[0]);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WildcardType && $Gson$Types.equals(this, (WildcardType) other);
    }

    @Override
    public Type[] getLowerBounds() {
        if (this.lowerBound != null) {
            Type[] bounds = new Type[]{this.lowerBound};
            return bounds;
        } else {
            // With no lower bound, the shared EMPTY_TYPES array is returned instead of a new
            // array.
            return Strings.EMPTY_TYPES;
        }
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public int hashCode() {

        int i;
        // The hash is (31 + lower hash, or 1 when there is no lower bound) XOR (31 + upper hash),
        // because + binds tighter than ^.
        if (this.lowerBound != null) {
            i = 31 + this.lowerBound.hashCode();
        } else {
            i = 1;
        }

        return i ^ 31 + this.upperBound.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder;
        String bound;
        if (this.lowerBound != null) {
            builder = new StringBuilder("? super ");
            bound = $Gson$Types.typeToString(this.lowerBound);
        } else {
            // An Object upper bound with no lower bound prints as a bare "?".
            if (this.upperBound == Object.class) {
                return "?";
            }

            builder = new StringBuilder("? extends ");
            bound = $Gson$Types.typeToString(this.upperBound);
        }

        builder.append(bound);
        return builder.toString();
    }
}
