/*
 * Singleton marker: any two instances compare equal and hash to 0.
 */
package app.print;

public final class Placeholder2 {
    public static final Placeholder2 INSTANCE = new Placeholder2();

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Placeholder2)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        // The text is fixed and does not depend on the object.
        return new StringBuilder(50).append('@').append("????").toString();
    }
}
