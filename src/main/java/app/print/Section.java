package app.print;

/**
 * A part of a file: its name, the context its items write into, its alignment, and its offset in
 * the file ({@link #fileOffset}, -1 until placed).
 */
public abstract class Section {
    public final String name;
    public final EncodeContext context;
    public final int alignment;
    public int fileOffset;

    public Section(String name, EncodeContext context, int alignment) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        if (alignment <= 0 || (alignment & (alignment - 1)) != 0) {
            throw new IllegalArgumentException("invalid alignment");
        }
        this.name = name;
        this.context = context;
        this.alignment = alignment;
        this.fileOffset = -1;
    }
}
