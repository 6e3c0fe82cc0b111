package app.print;

/**
 * The dispatchers shared by the app.
 */
public abstract class DispatcherHolder {
    public static final MainDispatcherBase main = MainDispatcherLoader.mainDispatcher;
}
