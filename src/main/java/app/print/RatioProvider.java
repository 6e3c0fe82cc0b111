/*
 * Single-method interface that supplies a float ratio to its callers.
 */
package app.print;

public interface RatioProvider {
    float getRatio();
}
