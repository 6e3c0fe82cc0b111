/*
 * A JsonWritable with no fields. Every instance equals every other and shares one hash code, and
 * INSTANCE is the shared value.
 */
package app.print;

/**
 * 没有成员变量的单例值, 同类实例彼此相等
 */
public final class SingletonMarker extends JsonWritable {

    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Override
    public boolean equals(final Object obj) {
        return this == obj || obj instanceof SingletonMarker;
    }

    @Override
    public int hashCode() {
        return SingletonMarker.class.hashCode();
    }

}
