/*
 * Interface for anything that can report its drawable state as an int array.
 */
package app.print;

public interface DrawableStateHolder {
    int[] getState();
}
