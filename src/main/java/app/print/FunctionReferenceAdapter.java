/*
 * A Kotlin FunctionReference with two constructors: one leaves the reference unbound by passing
 * CallableReference.NO_RECEIVER, the other binds it to the given receiver; arity, owner, name,
 * signature and flags go to the superclass unchanged.
 */
package app.print;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReference;

public class FunctionReferenceAdapter extends FunctionReference {
    public FunctionReferenceAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    public FunctionReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
