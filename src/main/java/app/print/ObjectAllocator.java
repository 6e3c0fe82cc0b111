/*
 * Refuses every allocation request by throwing UnsupportedOperationException that names the class.
 */
package app.print;

/**
 * 对象分配器
 */
public final class ObjectAllocator extends ObjectAllocatorBase {
    @Override
    public final Object allocateInstance(Class cls) {
        throw new UnsupportedOperationException("Cannot allocate " + cls);
    }
}
