package app.print;

/**
 * A listener in the bar facade's set t: told the new bar properties whenever one of them changes.
 */
public interface BarChangeListener {
    void onBarChange(BarProperties properties);
}
