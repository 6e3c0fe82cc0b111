/*
 * Holds count byte buffers, each 17*(dotWidth+4)+1 bytes long. Only the first rowSize =
 * 17*dotWidth bytes of each are used when scaling. index starts at -1, so it must be advanced
 * before current() is called.
 */
package app.print;

/**
 * 扫描缓冲区
 */
public final class ScanBuffer {
    public final ByteArrayBuffer[] buffers;
    public final int rowSize;
    public final int count;
    
    public int index;

    public ScanBuffer(int count, int dotWidth) {
        buffers = new ByteArrayBuffer[count];
        for (int i = 0; i < count; ++i) {
            buffers[i] = new ByteArrayBuffer(17 * (dotWidth+4) + 1);
        }
        rowSize = 17*dotWidth;
        this.count = count;
        index = -1;
    }

    public final ByteArrayBuffer current() {
        return buffers[index];
    }

    /**
     * Each buffer is repeated yMul times and each byte xMul times, and the rows come out in
     * reverse order. Example: count 2, yMul 2, xMul 2 gives 4 rows. Buffer 0 fills rows 3 and 2
     * and buffer 1 fills rows 1 and 0, so bytes [a,b] become [a,a,b,b].
     */
    public final byte[][] scaleRows(int xMul, int yMul) {
        final int count = this.count;
        final int size = rowSize*xMul;
        int total = count * yMul;
        byte[][] result = new byte[total][size];
        for (int i = 0; i < total; ++i) {
            final int pos = total - i - 1;
            byte[] src = buffers[i/yMul].data;
            int len = rowSize;
            int scaledSize = len * xMul;
            byte[] scaled = new byte[scaledSize];
            for (int d = 0; d<scaledSize; d++) {
                scaled[d] = src[d/xMul];
            }
            result[pos] = scaled;
        }
        return result;
    }
    
}
