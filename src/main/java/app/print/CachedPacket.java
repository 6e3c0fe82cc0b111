package app.print;

/**
 * One maintenance command for the printer, kept until the write characteristic takes it. The
 * writer sends it as the bytes {@code [command, params.length, params...]}.
 */
public final class CachedPacket {
    public int command;
    public int retryCount;
    public int[] params;
    public String description;

    /**
     * The characteristic a GATT result came from: 1 notify (2a81), 2 read (2a82), 3 write (2a83);
     * -1 for none (a failed operation).
     */
    public static int of(String uuid) {
        if (uuid == null) return -1;
        if (uuid.contains("2a81")) return 1;
        if (uuid.contains("2a82")) return 2;
        if (uuid.contains("2a83")) return 3;
        return -1;
    }

    public byte[] toBytes() {
        int count = params == null ? 0 : params.length;
        byte[] bytes = new byte[count + 2];
        bytes[0] = (byte) command;
        bytes[1] = (byte) count;
        for (int i = 0; i < count; i++) bytes[i + 2] = (byte) params[i];
        return bytes;
    }
}
