/*
 * Handles check changes in a print-size radio group for one of five fragment types, chosen by
 * kind: 0 PrintFileFragment, 1 PrintImgFragment, 2 PrintFileFragment3, 3 PrintImgFragment2, and
 * any other value PrintWebFragment. Each branch casts target, finds the newly checked view by id
 * and clears that fragment's rbCustom.
 */
package app.print;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

// Unchecks the custom-size option once a preset size radio button becomes checked.
public final class PrintSizeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Must match the runtime class of target, because each branch casts without checking; a
     * mismatched pair throws ClassCastException on the first change.
     */
    public final int kind;
    public final BaseBluetoothFragment target;

    public PrintSizeListener(BaseBluetoothFragment baseBluetoothFragment, int i) {
        kind = i;
        target = baseBluetoothFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        switch (kind) {
            case 0:
                // RadioGroup reports -1 when its selection is cleared, so no view is looked up.
                if (i != -1) {
                    PrintFileFragment fragment = (PrintFileFragment) target;
                    // Kinds 0 and 1 search the binding's root view, while the other kinds search
                    // the fragment's getView(), which is null before the view exists or after it
                    // is destroyed.
                    View view = fragment.binding.getRoot().findViewById(i);
                    // The custom option is cleared only when the id resolves to a RadioButton that
                    // is actually checked; any other view type here would fail the cast.
                    if (view != null && ((RadioButton) view).isChecked()) {
                        fragment.binding.rbCustom.setChecked(false);
                    }
                }
                return;

            case 2:
                if (i != -1) {
                    PrintFileFragment3 fragment = (PrintFileFragment3) target;
                    View view = fragment.getView().findViewById(i);
                    if (view != null && ((RadioButton) view).isChecked()) {
                        fragment.binding.rbCustom.setChecked(false);
                    }
                }
                return;

            case 1:
                // Only kind 1 and the default branch log the reported id before acting.
                Logger.debug((new StringBuilder("rgPrintSize= ")).append(i).toString());
                if (i != -1) {
                    PrintImgFragment fragment = (PrintImgFragment) target;
                    View view = fragment.binding.getRoot().findViewById(i);
                    if (view != null && ((RadioButton) view).isChecked()) {
                        fragment.binding.rbCustom.setChecked(false);
                    }
                }
                return;

            case 3:
                if (i != -1) {
                    PrintImgFragment2 fragment = (PrintImgFragment2) target;
                    View view = fragment.getView().findViewById(i);
                    if (view != null && ((RadioButton) view).isChecked()) {
                        // This fragment exposes its views through dataBinding rather than binding.
                        fragment.dataBinding.rbCustom.setChecked(false);
                    }
                }
                return;

            // Catches every kind outside 0–3, for example 4 or -1.
            default:
                Logger.debug((new StringBuilder("rgPrintSize= ")).append(i).toString());
                if (i != -1) {
                    PrintWebFragment fragment = (PrintWebFragment) target;
                    View view = fragment.getView().findViewById(i);
                    if (view != null && ((RadioButton) view).isChecked()) {
                        fragment.binding.rbCustom.setChecked(false);
                    }
                }
                return;
        }
    }
}
