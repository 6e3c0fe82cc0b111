/*
 * Final PlatformSelector subclass marked Serializable that adds no members of its own.
 */
package app.print;

import java.io.Serializable;

public final class SerializableHolder extends PlatformSelector implements Serializable {}
