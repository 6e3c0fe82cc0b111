/*
 * Callback for loaded print results, for checking print data against a string, and for a reset.
 */
package app.print;

public interface PrintCallback {
    void onDataLoaded(PrintResult printResult);

    boolean onCheck(PrintData printData, String str);

    void onReset();
}
