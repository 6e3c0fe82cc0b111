/*
 * Holds one SharedInstance, built when this class is initialized and shared by every reader of
 * INSTANCE.
 */
package app.print;

public abstract class SharedHolder {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
