package app.print;

/**
 * Immutable snapshot of the navigation bar values; every field is set once in the constructor.
 * type is NavigationBarType's ordinal + 1.
 */
public final class ContentBarState {
    public final boolean visible;
    public final int height;
    public final int heightIgnoringVisibility;
    public final int width;
    public final int type;
    public final boolean firstCallback;
    public final int changedFlags;

    public ContentBarState(boolean visible, int height, int heightIgnoringVisibility, int width, int type,
                           boolean firstCallback, int changedFlags) {
        this.visible = visible;
        this.height = height;
        this.heightIgnoringVisibility = heightIgnoringVisibility;
        this.width = width;
        this.type = type;
        this.firstCallback = firstCallback;
        this.changedFlags = changedFlags;
    }
}
