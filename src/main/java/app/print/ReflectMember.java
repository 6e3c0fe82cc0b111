/*
 * Adds the getter and delegate of a parameterless property reference, both taken from the
 * reflected form cast to PropertyAccessor, and makes invoke read the property through get.
 */
package app.print;

/**
 * A reference to a property without parameters: calling it reads the property.
 */
public abstract class ReflectMember extends ReflectField implements PropertyAccessor {
    public ReflectMember(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public CompositeCallback getGetter() {
        return ((PropertyAccessor) getReflected()).getGetter();
    }

    @Override
    public Object getDelegate() {
        return ((PropertyAccessor) getReflected()).getDelegate();
    }

    @Override
    public Object invoke() {
        return get();
    }
}
