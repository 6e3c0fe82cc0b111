/*
 * Immutable snapshot of five status-bar values, set once in the constructor, with a toString that
 * lists them all for logging. The visible flag and the two heights are independent fields, so
 * nothing forces height to match heightIgnoringVisibility.
 */
package app.print;

public final class StatusBarState {
    public final boolean visible;
    public final int height;
    public final int heightIgnoringVisibility;
    public final boolean firstCallback;
    public final int changedFlags;

    public StatusBarState(boolean visible, int height, int heightIgnoringVisibility, boolean firstCallback, int changedFlags) {
        this.visible = visible;
        this.height = height;
        this.heightIgnoringVisibility = heightIgnoringVisibility;
        this.firstCallback = firstCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StatusBar{visible=");
        sb.append(this.visible);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", heightIgnoringVisibility=");
        sb.append(this.heightIgnoringVisibility);
        sb.append(", firstCallback=");
        sb.append(this.firstCallback);
        sb.append(", changedFlags=");
        // The flags and the closing brace are handed to TextUtil.appendAndBuild, whose return
        // value is the finished string.
        return TextUtil.appendAndBuild(sb, this.changedFlags, '}');
    }
}
