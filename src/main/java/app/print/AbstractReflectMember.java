/*
 * Abstract ReflectMember subtype whose constructor only forwards its five arguments to the parent.
 */
package app.print;

/**
 * 反射成员
 */
public abstract class AbstractReflectMember extends ReflectMember {
    public AbstractReflectMember(Object source, Class from, String name, String value, int type) {
        super(source, from, name, value, type);
    }
}
