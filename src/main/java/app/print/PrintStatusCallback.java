/*
 * View callback that also receives a string with a boolean result flag.
 */
package app.print;

public interface PrintStatusCallback extends ViewCallback {
    void notifyResult(String str, boolean z);
}
