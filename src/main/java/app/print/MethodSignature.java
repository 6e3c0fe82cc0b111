/*
 * Value key for a reflected method, built from its name, return type and parameter types. The
 * Method itself is kept but not compared, so methods of the same shape from different classes are
 * equal.
 */
package app.print;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class MethodSignature {
    public final Method method;
    public final String name;
    public final Class[] parameterTypes;
    public final Class returnType;

    public MethodSignature(Method method2) {
        this.method = method2;
        this.name = method2.getName();
        this.parameterTypes = method2.getParameterTypes();
        this.returnType = method2.getReturnType();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MethodSignature)) {
            return false;
        }
        MethodSignature other = (MethodSignature) obj;
        if (!this.name.equals(other.name) || !this.returnType.equals(other.returnType) || !Arrays.equals(this.parameterTypes, other.parameterTypes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode() + 544;
        // Equal keys always share a hash because only the compared fields feed it. For example,
        // with name and return type both hashing to 0, nameHash is 544 and combined is 544 * 32 =
        // 17408.
        int combined = this.returnType.hashCode() + nameHash * 31 + nameHash;
        return combined * 31 + Arrays.hashCode(this.parameterTypes) + combined;
    }
}
