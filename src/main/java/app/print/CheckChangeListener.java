/*
 * Handles one checkbox's checked change for whichever screen was passed in, with the kind number
 * chosen at construction deciding how the target is cast and what is updated. Kind 1 ties a
 * destroy button's enabled state to the box. Kinds 2, 3, 6, 7 and 8 swap a custom-size panel
 * against a standard-size view, and 2, 6, 7 and 8 can also prefill width and height fields from a
 * stored hyphenated string. Kinds 4, 5, 9, 10 and every other value record a custom-size flag,
 * clear the standard-size radio group when checked and call the fragment's own visibility method.
 */
package app.print;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.zalvobex.cloud.print.ui.main.my.DestroyAccountActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Screen whose views change; each case casts it without a check, so a target whose class does
     * not match its kind throws ClassCastException on the first toggle.
     */
    public final Object target;
    /**
     * Chooses the branch in onCheckedChanged; 1 to 10 each expect one class, and any other value,
     * 0 and negatives included, falls to the PrintWebFragment default.
     */
    public final int kind;

    public CheckChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 1:
                ((DestroyAccountActivity) target).binding.btDestroy.setEnabled(isChecked);
                break;
            case 2:
                PrintFileFragment5 printFileFragment5 = (PrintFileFragment5) target;
                // The panel and the standard-size view always get opposite visibility, so one of
                // the two is shown and the other is GONE.
                printFileFragment5.binding.linCusSize.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                printFileFragment5.binding.viewSize.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                // Prefill runs only while the box is being checked and extraInfo is non-empty;
                // unchecking never touches the text fields.
                if (isChecked && !TextUtils.isEmpty(printFileFragment5.extraInfo)) {
                    // extraInfo is read as width and height joined by a hyphen: "210-297" puts
                    // "210" in the width field and "297" in the height field.
                    String[] split = printFileFragment5.extraInfo.split("-");
                    // Any other piece count leaves both fields unchanged, for example "210" (one
                    // piece), "1-2-3" (three) or "210-" (one, since split drops trailing empty
                    // strings).
                    if (split.length == 2) {
                        printFileFragment5.binding.etWSize.setText(split[0]);
                        printFileFragment5.binding.etHSize.setText(split[1]);
                        break;
                    }
                }
                break;
            case 3:
                PrintImgOtherFragment2 printImgOtherFragment2 = (PrintImgOtherFragment2) target;
                // Kind 3 toggles the same panel pair as kind 2, on PrintImgOtherFragment2.
                printImgOtherFragment2.binding.linCusSize.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                printImgOtherFragment2.binding.viewSize.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked && !TextUtils.isEmpty(null)) {
                    throw null;
                }
                break;
            case 4:
                PrintFileFragment printFileFragment = (PrintFileFragment) target;
                // The flag is written first and follows the box in both directions.
                printFileFragment.customSize = isChecked;
                if (isChecked) {
                    // Checking clears any standard size so both choices never stand together;
                    // unchecking leaves the group empty rather than restoring an earlier size.
                    printFileFragment.binding.rgPrintSize.clearCheck();
                }
                // What becomes visible is left to the fragment's own method; the listener passes
                // only the new state.
                printFileFragment.setCustomSizeVisible(isChecked);
                break;
            case 5:
                PrintImgFragment printImgFragment = (PrintImgFragment) target;
                printImgFragment.customSize = isChecked;
                if (isChecked) {
                    printImgFragment.binding.rgPrintSize.clearCheck();
                }
                printImgFragment.setCustomSizeVisible(isChecked);
                break;
            case 6:
                PrintFileFragment4 printFileFragment4 = (PrintFileFragment4) target;
                printFileFragment4.binding.linCusSize.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                printFileFragment4.binding.viewSize.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked && !TextUtils.isEmpty(printFileFragment4.savedSetting)) {
                    // Same "W-H" split as kind 2, read from savedSetting.
                    String[] split2 = printFileFragment4.savedSetting.split("-");
                    if (split2.length == 2) {
                        printFileFragment4.binding.etWSize.setText(split2[0]);
                        printFileFragment4.binding.etHSize.setText(split2[1]);
                        break;
                    }
                }
                break;
            case 7:
                PrintImgOtherFragment printImgOtherFragment = (PrintImgOtherFragment) target;
                printImgOtherFragment.binding.linCusSize.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                printImgOtherFragment.binding.viewSize.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked && !TextUtils.isEmpty(printImgOtherFragment.sizeConfig)) {
                    // Same "W-H" split as kind 2, read from sizeConfig.
                    String[] split = printImgOtherFragment.sizeConfig.split("-");
                    if (split.length == 2) {
                        printImgOtherFragment.binding.etWSize.setText(split[0]);
                        printImgOtherFragment.binding.etHSize.setText(split[1]);
                        break;
                    }
                }
                break;
            case 8:
                PrintWebOtherFragment printWebOtherFragment = (PrintWebOtherFragment) target;
                printWebOtherFragment.binding.linCusSize.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                printWebOtherFragment.binding.viewSize.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked && !TextUtils.isEmpty(printWebOtherFragment.cachedParam)) {
                    // Same "W-H" split as kind 2, read from cachedParam.
                    String[] split = printWebOtherFragment.cachedParam.split("-");
                    if (split.length == 2) {
                        printWebOtherFragment.binding.etWSize.setText(split[0]);
                        printWebOtherFragment.binding.etHSize.setText(split[1]);
                        break;
                    }
                }
                break;
            case 9:
                PrintFileFragment3 printFileFragment3 = (PrintFileFragment3) target;
                // Kind 9 repeats kind 4's steps on PrintFileFragment3.
                printFileFragment3.customSize = isChecked;
                if (isChecked) {
                    printFileFragment3.binding.rgPrintSize.clearCheck();
                }
                printFileFragment3.setCustomSizeVisible(isChecked);
                break;
            case 10:
                PrintImgFragment2 printImgFragment2 = (PrintImgFragment2) target;
                // Kind 10 follows the same steps, but the flag is named custom and the radio group
                // is reached through dataBinding.
                printImgFragment2.custom = isChecked;
                if (isChecked) {
                    printImgFragment2.dataBinding.rgPrintSize.clearCheck();
                }
                printImgFragment2.setCustomSizeVisible(isChecked);
                break;
            default:
                // Reached for 0, negatives and anything above 10; the visibility call here is
                // setCustomVisible rather than setCustomSizeVisible.
                PrintWebFragment printWebFragment = (PrintWebFragment) target;
                printWebFragment.customSize = isChecked;
                if (isChecked) {
                    printWebFragment.binding.rgPrintSize.clearCheck();
                }
                printWebFragment.setCustomVisible(isChecked);
                break;
        }
    }
}
