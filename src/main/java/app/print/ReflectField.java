/*
 * Backs a property reference with a lazily computed reflected form and forwards every reflective
 * query to it through getReflected. compute asks the subclass's computeReflected when nothing is
 * cached yet and stores the answer. getReflected throws KotlinReflectionNotSupportedError when
 * that answer is the reference itself. equals and hashCode use only the identifying fields, and
 * toString falls back to a fixed message instead of throwing.
 */
package app.print;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

/**
 * A property reference. Reflective queries go to the reflected form from computeReflected; when
 * that is the reference itself, reflection is not available and they throw.
 */
public abstract class ReflectField implements ReflectFunction, Serializable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    /**
     * Transient, so a deserialized reference starts at null and computes its reflected form again
     * on first use.
     */
    private transient ReflectFunction reflected;

    public ReflectField(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public abstract ReflectFunction computeReflected();

    /**
     * Computed once and cached.
     */
    public ReflectFunction compute() {
        ReflectFunction result = this.reflected;
        // Null means not computed yet, so a computeReflected that returns null is called again on
        // the next query.
        if (result == null) {
            result = computeReflected();
            this.reflected = result;
        }
        return result;
    }

    public ReflectFunction getReflected() {
        ReflectFunction result = compute();
        // Returning the reference itself means no reflected form exists, and every forwarding
        // method below goes through here, so each of them throws in that case.
        if (result == this) {
            throw new KotlinReflectionNotSupportedError();
        }
        return result;
    }

    @Override
    public List getAnnotations() {
        return getReflected().getAnnotations();
    }

    @Override
    public List getParameters() {
        return getReflected().getParameters();
    }

    @Override
    public KType getReturnType() {
        return getReflected().getReturnType();
    }

    @Override
    public List getTypeParameters() {
        return getReflected().getTypeParameters();
    }

    @Override
    public KVisibility getVisibility() {
        return getReflected().getVisibility();
    }

    @Override
    public boolean isAbstract() {
        return getReflected().isAbstract();
    }

    @Override
    public boolean isFinal() {
        return getReflected().isFinal();
    }

    @Override
    public boolean isOpen() {
        return getReflected().isOpen();
    }

    @Override
    public boolean isSuspend() {
        return getReflected().isSuspend();
    }

    @Override
    public Object call(Object... args) {
        return getReflected().call(args);
    }

    @Override
    public Object callBy(Map args) {
        return getReflected().callBy(args);
    }

    /**
     * References to the same property of the same receiver are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReflectField)) {
            return false;
        }
        ReflectField field = (ReflectField) other;
        // flags is not compared. owner and receiver go through areEqual, which accepts null, while
        // name and signature are dereferenced and must be non-null.
        return Intrinsics.areEqual(owner, field.owner) && name.equals(field.name)
                && signature.equals(field.signature) && Intrinsics.areEqual(receiver, field.receiver);
    }

    @Override
    public int hashCode() {
        // receiver is left out, which keeps equal references hashing alike: the same property
        // bound to two different receivers gives the same hash but the two are unequal.
        return ((owner == null ? 0 : owner.hashCode()) * 31 + name.hashCode()) * 31 + signature.hashCode();
    }

    @Override
    public String toString() {
        // Uses compute rather than getReflected, so printing a reference works even when
        // reflection is missing.
        ReflectFunction result = compute();
        if (result != this) {
            return result.toString();
        }
        return "property " + name + " (Kotlin reflection is not available)";
    }
}
