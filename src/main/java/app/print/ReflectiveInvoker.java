/*
 * Allocates instances by invoking a stored reflective method on a target, passing the requested
 * class as the only argument. checkInstantiable runs first, and reflection exceptions propagate to
 * the caller.
 */
package app.print;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends ObjectAllocatorBase {
   public final Method method;
   public final Object target;

   public ReflectiveInvoker(Method method, Object target) {
      this.method = method;
      this.target = target;
   }

   @Override
   public final Object allocateInstance(Class kClass) throws IllegalAccessException, InvocationTargetException {
      checkInstantiable(kClass);
      Object[] args = new Object[]{kClass};
      return this.method.invoke(this.target, args);
   }
}
