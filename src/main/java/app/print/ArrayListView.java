/*
 * Presents a ByteString array as an indexed list. size and get read the elements array directly,
 * while contains, indexOf and lastIndexOf accept any Object but pass only ByteString arguments on
 * to the parent's typed search.
 */
package app.print;

import okio.ByteString;

import java.util.RandomAccess;

/**
 * ByteString 列表的只读视图
 */
public final class ArrayListView extends AbstractIndexList implements RandomAccess {
    public final ByteString[] elements;

    public final int[] indices;

    public ArrayListView(ByteString[] list, int[] idxList) {
        super(0);
        elements = list;
        indices = idxList;
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public boolean contains(Object obj) {
        return obj instanceof ByteString && super.contains((ByteString) obj);
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int indexOf(Object obj) {
        // Any other argument type answers -1, the not-found index, without searching.
        return obj instanceof ByteString ? super.indexOf((ByteString) obj) : -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        return obj instanceof ByteString ? super.lastIndexOf((ByteString) obj) : -1;
    }

}
