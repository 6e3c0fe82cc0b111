/*
 * Property reference whose reflected form is itself. Delegate lookups forward to getReflected()
 * cast to ValueProvider2, and invoking it as a function returns get(arg).
 */
package app.print;

public abstract class ReflectedPropertyBase extends ReflectField implements ValueProvider2 {
    public ReflectedPropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public ReflectFunction computeReflected() {
        // getClass() only forces a NullPointerException if the factory is null.
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate(Object arg) {
        return ((ValueProvider2) getReflected()).getDelegate(arg);
    }

    @Override
    public Getter getGetter() {
        ((ValueProvider2) getReflected()).getGetter();
        return null;
    }

    public StatusCallback getStatusCallback() {
        getGetter();
        return null;
    }

    @Override
    public Object invoke(Object arg) {
        return get(arg);
    }
}
