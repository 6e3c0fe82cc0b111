/*
 * Wraps a Java Class as a JavaClassHolder with value semantics. Two instances are equal when their
 * wrapped classes are equal, the hash code is the class's own, toString adds a note that Kotlin
 * reflection is unavailable, and a null class is rejected at construction.
 */
package app.print;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReference
implements JavaClassHolder {
    public final Class jClass;

    public ClassReference(Class<?> jClass) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public Class getJavaClass() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ClassReference && Intrinsics.areEqual(this.jClass, ((ClassReference)other).jClass)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
