/*
 * Holds a member name and its descriptor as an unchanging pair; equals and hashCode both use the
 * two strings, so equal pairs work as the same map or set key.
 */
package app.print;

/**
 * A member's name and descriptor, e.g. "toString" and "()Ljava/lang/String;".
 */
public final class NameAndType {
    public final String name;
    public final String descriptor;

    /**
     * Rejecting null here is what lets describeName, equals and hashCode use both fields without
     * checks.
     */
    public NameAndType(String name, String descriptor) {
        if (name == null || descriptor == null) {
            throw new NullPointerException("name == null || descriptor == null");
        }
        this.name = name;
        this.descriptor = descriptor;
    }

    /**
     * "name:descriptor".
     */
    public String describeName() {
        return name + ':' + descriptor;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NameAndType)) {
            return false;
        }
        NameAndType that = (NameAndType) other;
        return name.equals(that.name) && descriptor.equals(that.descriptor);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + descriptor.hashCode();
    }
}
