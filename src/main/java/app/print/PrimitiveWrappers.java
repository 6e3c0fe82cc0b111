/*
 * Builds, once at class load, a read-only lookup from each primitive class object (boolean, byte,
 * char, double, float, int, long, short and void) to its wrapper class. The static block fills a
 * plain HashMap and then publishes it through Collections.unmodifiableMap, so readers share one
 * map and any put or remove on primitiveToWrapper throws UnsupportedOperationException.
 */
package app.print;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class PrimitiveWrappers {
    /**
     * Keys are the TYPE constants such as Integer.TYPE; a lookup with a wrapper class or any other
     * non-primitive class returns null.
     */
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;

    static {
        // Nine entries go into each map, and with the default load factor of 0.75 a capacity of 16
        // holds up to 12 entries, so neither map resizes while being filled.
        final Map<Class<?>, Class<?>> primToWrap = new HashMap<Class<?>, Class<?>>( 16 );
        final Map<Class<?>, Class<?>> wrapToPrim = new HashMap<Class<?>, Class<?>>( 16 );

        primToWrap.put( Boolean.TYPE, Boolean.class );
        wrapToPrim.put( Boolean.class, Boolean.TYPE );

        primToWrap.put( Byte.TYPE, Byte.class );
        wrapToPrim.put( Byte.class, Byte.TYPE );

        primToWrap.put( Character.TYPE, Character.class );
        wrapToPrim.put( Character.class, Character.TYPE );

        primToWrap.put( Double.TYPE, Double.class );
        wrapToPrim.put( Double.class, Double.TYPE );

        primToWrap.put( Float.TYPE, Float.class );
        wrapToPrim.put( Float.class, Float.TYPE );

        primToWrap.put( Integer.TYPE, Integer.class );
        wrapToPrim.put( Integer.class, Integer.TYPE );

        primToWrap.put( Long.TYPE, Long.class );
        wrapToPrim.put( Long.class, Long.TYPE );

        primToWrap.put( Short.TYPE, Short.class );
        wrapToPrim.put( Short.class, Short.TYPE );

        primToWrap.put( Void.TYPE, Void.class );
        wrapToPrim.put( Void.class, Void.TYPE );

        primitiveToWrapper = Collections.unmodifiableMap(primToWrap);
        Collections.unmodifiableMap(wrapToPrim);
    }
}
