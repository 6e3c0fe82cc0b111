/*
 * Callback that receives the index of a newly chosen paper size; PaperSizeAdapter calls it from
 * setSelectedIndex.
 */
package app.print;

public interface OnSizeSelectedListener {
    void onSizeSelected(int i);
}
