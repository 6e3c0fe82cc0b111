/*
 * Holds an immutable pair of a key of any type and a String value.
 */
package app.print;

public final class KeyValue {
    public final Object key;
    public final String value;

    public KeyValue(Object key, String value) {
        this.key = key;
        this.value = value;
    }
}
