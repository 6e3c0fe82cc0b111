/*
 * Joins Job and AsyncValue and publishes EncodableDefaults.INSTANCE as DEFAULT.
 */
package app.print;

public interface Encodable extends Job, AsyncValue {

    EncodableDefaults DEFAULT = EncodableDefaults.INSTANCE;

}
