/*
 * Abstract subclass that passes its five constructor arguments unchanged to ReflectField.
 */
package app.print;

public abstract class BaseReflectField extends ReflectField {
    public BaseReflectField(Object object, Class<?> cls, String name, String signature, int flags) {
        super(object, cls, name, signature, flags);
    }
}
