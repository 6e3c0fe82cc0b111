/*
 * ResultHolder that always returns the TrueResult given at construction and never reports itself
 * as empty.
 */
package app.print;

public final class FixedResult implements ResultHolder {
    public final TrueResult result;
    
    public FixedResult(TrueResult result) {
        this.result = result;
    }
    
    public final boolean isEmpty() {
        return false;
    }
    
    public final TrueResult getResult() {
        return result;
    }
}
