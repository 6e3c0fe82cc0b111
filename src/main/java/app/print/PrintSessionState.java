/*
 * Plain mutable state with no logic: the constructor sets only the two insertion-ordered maps and
 * client, and leaves the other fields at the Java defaults of null, false and 0.
 */
package app.print;

import java.util.LinkedHashMap;

public final class PrintSessionState {

    public final LinkedHashMap pending;
    public final LinkedHashMap cache;
    public boolean isRunning;
    public LayoutItem request;
    public NodeArray response;
    public ResultCallback callback;
    public final LayoutItem client;
    public String message;
    public int retryCount;

    public PrintSessionState(LayoutItem client) {
        this.pending = new LinkedHashMap<>();
        this.cache = new LinkedHashMap<>();
        this.client = client;
    }
}
