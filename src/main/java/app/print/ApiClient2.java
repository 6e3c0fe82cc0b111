package app.print;

/**
 * A context key; kind tells the keys apart.
 */
public final class ApiClient2 implements Removable {
    public final int kind;

    public ApiClient2(int kind) {
        this.kind = kind;
    }
}
