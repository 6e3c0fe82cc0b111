package app.print;

import android.view.View;

/**
 * "Continue printing" on the paper check dialog of PrintImgFragment3: prints with the chosen
 * paper although the printer's spec does not list it.
 */
public final class PaperCheckListener implements View.OnClickListener {
    public final PrintImgFragment3 fragment;

    public PaperCheckListener(PrintImgFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.printLocal();
    }
}
