package app.print;

/**
 * Size choice on ImagePrintFragment for DCP printers: remembers the chosen paper.
 */
public final class FragmentActionCallback implements OnSizeSelectedListener {
    public final ImagePrintFragment fragment;
    public final int kind;

    public FragmentActionCallback(ImagePrintFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSizeSelected(int i) {
        fragment.printParams = fragment.sizeAdapter.getSelectedPaperSize();
    }
}
