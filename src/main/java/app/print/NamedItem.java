package app.print;

public final class NamedItem extends AdapterCallback {

    public String key;
    public String label;

    /**
     * The int is passed unchanged to the AdapterCallback constructor.
     */
    public NamedItem(int i) {
        super(i);
    }
}
