/*
 * Forwards every click on its view to printFiles of the ImagePrintFragment passed to the
 * constructor, keeping no other state.
 */
package app.print;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ImagePrintFragment owner;

    public ClickListener(ImagePrintFragment docExamplePrintFragment) {
        this.owner = docExamplePrintFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.printFiles();
    }
}
