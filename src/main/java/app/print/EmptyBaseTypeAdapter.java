/*
 * Abstract AdapterBase whose no-argument constructor passes null to the parent constructor.
 */
package app.print;

public abstract class EmptyBaseTypeAdapter extends AdapterBase {


    protected EmptyBaseTypeAdapter() {
        super(null);
    }
}
