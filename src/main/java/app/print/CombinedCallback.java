/*
 * Merges BaseCallback and AnnotationHolder into one type and adds no members.
 */
package app.print;

public interface CombinedCallback extends BaseCallback, AnnotationHolder {
}
