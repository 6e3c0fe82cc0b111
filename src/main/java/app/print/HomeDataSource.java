/*
 * Marker interface that extends ViewCallback and declares no members of its own.
 */
package app.print;

public interface HomeDataSource extends ViewCallback {
}
