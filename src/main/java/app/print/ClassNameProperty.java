/*
 * Property reference over a bound receiver whose get and invoke both return the simple name of the
 * receiver's runtime class, for example "String" for a String receiver. computeReflected returns
 * the object itself.
 */
package app.print;

/**
 * Property reference whose value is the simple class name of its receiver.
 */
public final class ClassNameProperty extends ReflectMember implements PropertyAccessor {
  public ClassNameProperty(
      final Object receiver,
      final Class receiverType,
      final String name,
      final String javaSignature,
      final int arity) {
    super(receiver, receiverType, name, javaSignature, arity);
  }

  @Override
  public final Object get() {
    return receiver.getClass().getSimpleName();
  }

  @Override
  public final Object invoke() {
    return get();
  }

  @Override
  public final ReflectedCallable computeReflected() {
    return this;
  }
}
