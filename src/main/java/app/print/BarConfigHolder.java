/*
 * Holds a single final reference, set once in the constructor.
 */
package app.print;

public final class BarConfigHolder {
    public final com.gyf.immersionbar.a barConfig;

    public BarConfigHolder(com.gyf.immersionbar.a barConfig) {
        this.barConfig = barConfig;
    }
}
