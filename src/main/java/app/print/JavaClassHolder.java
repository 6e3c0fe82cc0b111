package app.print;

/**
 * A declaration container backed by a Java class.
 */
public interface JavaClassHolder {
    Class getJavaClass();
}
