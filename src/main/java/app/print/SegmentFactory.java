/*
 * Function-reference object that builds a new SemaphoreSegment from an id and the previous
 * segment. One shared INSTANCE serves callers that expect a two-argument operation.
 */
package app.print;

public final class SegmentFactory extends FunctionReferenceAdapter implements BinaryOperation {
    public static final SegmentFactory INSTANCE = new SegmentFactory(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object a, Object b) {
        // The first argument is cast to Number and read as a long id, and the second is cast to
        // SemaphoreSegment. The new segment gets 0 as its third argument.
        long id = ((Number) a).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) b;
        int segmentSize = SemaphoreConstants.segmentSize;
        return new SemaphoreSegment(id, prev, 0);
    }

    public SegmentFactory(int i, Class class_, String string, String string2, int i2) {
        super(i, class_, string, string2, i2);
    }
}
