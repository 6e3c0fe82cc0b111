package app.print;

public final class NamedItem extends Prefs implements Keyed{

    public String key;
    public String label;

    /**
     * The int is passed unchanged to the Prefs constructor.
     */
    public NamedItem(int i) {
        super(i);
    }
}
