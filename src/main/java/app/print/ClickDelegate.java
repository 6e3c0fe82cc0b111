/*
 * Click listener that forwards every click on its view to submitPrintJob of the fragment given at
 * construction.
 */
package app.print;

import android.view.View;

public final class ClickDelegate implements android.view.View.OnClickListener {
    public final PrintFileFragment6 owner;

    public ClickDelegate(PrintFileFragment6 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.submitPrintJob();
    }
}
