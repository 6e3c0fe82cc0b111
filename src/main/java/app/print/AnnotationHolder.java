/*
 * Declares one accessor that returns a raw, untyped list of annotations.
 */
package app.print;

import java.util.List;

public interface AnnotationHolder {
    List getAnnotations();
}
