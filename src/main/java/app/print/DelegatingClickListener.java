/*
 * Click handler that forwards every click to the owning PrintPresenter's startPrint, whichever
 * view was clicked.
 */
package app.print;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final PrintPresenter owner;

    public DelegatingClickListener(PrintPresenter printPresenter) {
        this.owner = printPresenter;
    }

    @Override
    public void onClick(View view) {
        this.owner.startPrint();
    }
}
