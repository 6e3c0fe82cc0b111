/*
 * Fold operations over coroutine context elements, one shared instance per operation, chosen by
 * opIndex inside invoke. The accumulator comes first and the element second. The operations cover
 * string joining, context addition, counting, and saving thread-local state into a SlotHolder. The
 * element argument is cast to ContextKeyElement before the switch, so every operation needs one,
 * including those that ignore it.
 */
package app.print;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CombineFunction extends Lambda implements BinaryOperation {
    public static final CombineFunction JOIN_TO_STRING = new CombineFunction(2, 0);
    public static final CombineFunction PLUS_CONTEXT = new CombineFunction(2, 1);
    public static final CombineFunction PLUS = new CombineFunction(2, 2);
    public static final CombineFunction KEEP = new CombineFunction(2, 3);
    public static final CombineFunction COUNT = new CombineFunction(2, 4);
    public static final CombineFunction COUNT_THREAD_ELEMENTS = new CombineFunction(2, 5);
    public static final CombineFunction FIND_THREAD_ELEMENT = new CombineFunction(2, 6);
    public static final CombineFunction UPDATE_THREAD_STATE = new CombineFunction(2, 7);
    public final int opIndex;

    public CombineFunction(int arity, int index) {
        super(arity);
        this.opIndex = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.opIndex;
        ContextKeyElement element = (ContextKeyElement) obj2;
        switch (index) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNull(str, "acc");
                Intrinsics.checkNotNull(element, "element");
                // Joining starts from an empty string: folding A then B gives "A" and then "A, B".
                if (str.length() == 0) {
                    return element.toString();
                }
                return str + ", " + element;
            case 1:
                CoroutineContext coroutineContext = (CoroutineContext) obj;
                Intrinsics.checkNotNull(coroutineContext, "acc");
                Intrinsics.checkNotNull(element, "element");
                // The element replaces any entry with the same key; if nothing else is left, the
                // element alone is the result.
                CoroutineContext minusKey = coroutineContext.minusKey(element.getKey());
                EmptyCoroutineContext2 empty = EmptyCoroutineContext2.INSTANCE;
                if (minusKey == empty) {
                    return element;
                }
                // Any interceptor is taken out of the remainder and joined at the top level, so it
                // stays outside the other entries after the addition.
                Removable key = InterceptorKey.INSTANCE;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(key);
                if (interceptor == null) {
                    return new JoinedContext(element, minusKey);
                }
                CoroutineContext minusKey2 = minusKey.minusKey(key);
                if (minusKey2 == empty) {
                    return new JoinedContext(interceptor, element);
                }
                return new JoinedContext(interceptor, new JoinedContext(element, minusKey2));
            case 2:
                return ((CoroutineContext) obj).plus(element);
            case 3:
                Boolean flag = (Boolean) obj;
                flag.booleanValue();
                return flag;
            case 4:
                // Counting ignores the element and adds one to the accumulator, so a fold from 0
                // over three elements gives 3.
                int count = ((Number) obj).intValue();
                return count + 1;
            case 5:
                // Only thread state elements change the accumulator. A non-Integer accumulator
                // counts as 1, and an accumulator of 0 is replaced by the element itself.
                if (!(element instanceof ThreadStateElement)) {
                    return obj;
                }
                Integer num = obj instanceof Integer ? (Integer) obj : null;
                int intValue = num != null ? num.intValue() : 1;
                if (intValue == 0) {
                    return element;
                }
                return Integer.valueOf(intValue + 1);
            case 6:
                ThreadStateElement found = (ThreadStateElement) obj;
                ThreadStateElement candidate = element instanceof ThreadStateElement ? (ThreadStateElement) element : null;
                // The first thread state element met is kept, and later ones are ignored.
                return found == null ? candidate : found;
            case 7:
                SlotHolder state = (SlotHolder) obj;
                if (element instanceof ThreadStateElement) {
                    ThreadStateElement stateElement = (ThreadStateElement) element;
                    // Each thread state element is switched to the owner's state. Its previous
                    // value goes into values and the element into slots, both at the same index,
                    // which then advances. Both arrays must therefore have room for every such
                    // element.
                    Object oldValue = stateElement.updateContext(state.owner);
                    Object[] objArr = state.values;
                    int i3 = state.index;
                    objArr[i3] = oldValue;
                    state.index = i3 + 1;
                    state.slots[i3] = stateElement;
                }
                return state;
            default:
                return ((CoroutineContext) obj).plus(element);
        }
    }
}
