/*
 * Index-addressed store backed by an AtomicReferenceArray. The array is replaced by a larger copy
 * when a write lands past its end, and reads past the end return null instead of throwing. Each
 * method reads the volatile reference once into a local, so it works on a single array even if set
 * swaps it meanwhile.
 */
package app.print;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * 动态数组，写入超出容量时会扩容以容纳更多元素。
 */
public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int cap) {
        array = new AtomicReferenceArray<>(cap);
    }

    /**
     * 返回最大容量
     */
    public final int length() {
        return array.length();
    }

    /**
     * 获取指定下标的元素
     */
    public final Object get(int index) {
        AtomicReferenceArray<Object> currentArray = array;

        // 默认返回null
        return index < currentArray.length() ? currentArray.get(index) : null;
    }

    /**
     * 设置指定下标的元素，必要时扩容
     */
    public final void set(int index, Object value) {
        AtomicReferenceArray<Object> curArray = array;
        int curSize = curArray.length();

        if (index < curSize) {
            //size没问题的情况下直接赋值，否则就重新创建一个数组将原数据拷贝
            curArray.set(index, value);
        } else {
            // Capacity at least doubles, or grows to index + 1 if that is larger. With length 4,
            // set(5) gives 8 and set(10) gives 11; with length 0, set(0) gives 1.
            int newSize = Math.max(index + 1, curSize * 2);
            AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<Object>(newSize);
            for (int i = 0; i < curSize; i++)
                newArray.set(i, curArray.get(i));

            newArray.set(index, value);
            array = newArray;
        }
    }
}
