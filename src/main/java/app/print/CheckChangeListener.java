package app.print;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;
import com.zalvobex.cloud.print.ui.main.my.DestroyAccountActivity;

/**
 * One listener class serves several screens: kind picks the branch, and target must be the
 * matching type or the cast throws.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id;
        int i;
        switch (kind) {
            case 0:
                ChipGroup chipgroup = (ChipGroup) target;
                // Nothing happens for the chip group while m is true.
                if (!chipgroup.m) {
                    // When no chip is checked and i is set, the toggled chip is checked again and
                    // stored in l, so the group never ends up with no checked chip.
                    if (chipgroup.getCheckedChipIds().isEmpty() && chipgroup.i) {
                        i = buttonView.getId();
                        chipgroup.c(i, true);
                        chipgroup.l = i;
                        break;
                    } else {
                        id = buttonView.getId();
                        if (isChecked) {
                            i = chipgroup.l;
                            // With h set, the chip recorded in l is unchecked when a different
                            // chip becomes checked.
                            if (i != -1 && i != id && chipgroup.h) {
                                chipgroup.c(i, false);
                            }
                            ChipGroup.a(chipgroup, id);
                        } else if (chipgroup.l == id) {
                            ChipGroup.a(chipgroup, -1);
                        }
                    }
                }
                break;
            // The destroy button is enabled only while the box is checked.
            case 1:
                ((DestroyAccountActivity) target).binding.btDestroy.setEnabled(isChecked);
                break;
            case 2:
                PrintFileFragment5 printFileFragment5 = (PrintFileFragment5) target;
                // 0 is VISIBLE and 8 is GONE, so the custom-size inputs and the size view always
                // swap visibility.
                printFileFragment5.binding.linCusSize.setVisibility(isChecked ? 0 : 8);
                printFileFragment5.binding.viewSize.setVisibility(isChecked ? 8 : 0);
                if (isChecked && !TextUtils.isEmpty(printFileFragment5.extraInfo)) {
                    // extraInfo in "W-H" form, for example "210-297", fills width 210 and height
                    // 297; any other part count leaves the fields unchanged.
                    String[] split = printFileFragment5.extraInfo.split("-");
                    if (split.length == 2) {
                        printFileFragment5.binding.etWSize.setText(split[0]);
                        printFileFragment5.binding.etHSize.setText(split[1]);
                        break;
                    }
                }
                break;
            case 3:
                PrintImgOtherFragment2 printImgOtherFragment2 = (PrintImgOtherFragment2) target;
                printImgOtherFragment2.binding.linCusSize.setVisibility(isChecked ? 0 : 8);
                printImgOtherFragment2.binding.viewSize.setVisibility(isChecked ? 8 : 0);
                if (isChecked && !TextUtils.isEmpty(null)) {
                    throw null;
                }
                break;
            case 4:
                PrintFileFragment printFileFragment = (PrintFileFragment) target;
                // Checking custom size clears the preset size group, so only one kind of size is
                // selected; unchecking leaves the presets as they were.
                printFileFragment.useCustomParam = isChecked;
                if (isChecked) {
                    printFileFragment.binding.rgPrintSize.clearCheck();
                }
                printFileFragment.setCustomSizeVisible(isChecked);
                break;
            case 5:
                PrintImgFragment printImgFragment = (PrintImgFragment) target;
                printImgFragment.useCustomParam = isChecked;
                if (isChecked) {
                    printImgFragment.binding.rgPrintSize.clearCheck();
                }
                printImgFragment.setCustomSizeVisible(isChecked);
                break;
            case 6:
                PrintFileFragment4 printFileFragment4 = (PrintFileFragment4) target;
                printFileFragment4.binding.linCusSize.setVisibility(isChecked ? 0 : 8);
                printFileFragment4.binding.viewSize.setVisibility(isChecked ? 8 : 0);
                if (isChecked && !TextUtils.isEmpty(printFileFragment4.param)) {
                    // Same "W-H" split as kind 2, read from param.
                    String[] split2 = printFileFragment4.param.split("-");
                    if (split2.length == 2) {
                        printFileFragment4.binding.etWSize.setText(split2[0]);
                        printFileFragment4.binding.etHSize.setText(split2[1]);
                        break;
                    }
                }
                break;
            case 7:
                PrintImgOtherFragment printImgOtherFragment = (PrintImgOtherFragment) target;
                printImgOtherFragment.binding.linCusSize.setVisibility(isChecked ? 0 : 8);
                printImgOtherFragment.binding.viewSize.setVisibility(isChecked ? 8 : 0);
                if (isChecked && !TextUtils.isEmpty(printImgOtherFragment.param2)) {
                    // Same "W-H" split as kind 2, read from param2.
                    String[] split = printImgOtherFragment.param2.split("-");
                    if (split.length == 2) {
                        printImgOtherFragment.binding.etWSize.setText(split[0]);
                        printImgOtherFragment.binding.etHSize.setText(split[1]);
                        break;
                    }
                }
                break;
            case 8:
                PrintWebOtherFragment printWebOtherFragment = (PrintWebOtherFragment) target;
                printWebOtherFragment.binding.linCusSize.setVisibility(isChecked ? 0 : 8);
                printWebOtherFragment.binding.viewSize.setVisibility(isChecked ? 8 : 0);
                if (isChecked && !TextUtils.isEmpty(printWebOtherFragment.param2)) {
                    // Same "W-H" split as kind 2, read from param2.
                    String[] split = printWebOtherFragment.param2.split("-");
                    if (split.length == 2) {
                        printWebOtherFragment.binding.etWSize.setText(split[0]);
                        printWebOtherFragment.binding.etHSize.setText(split[1]);
                        break;
                    }
                }
                break;
            case 9:
                PrintFileFragment3 printFileFragment3 = (PrintFileFragment3) target;
                printFileFragment3.useCustomParam = isChecked;
                if (isChecked) {
                    printFileFragment3.binding.rgPrintSize.clearCheck();
                }
                printFileFragment3.setCustomSizeVisible(isChecked);
                break;
            case 10:
                PrintImgFragment2 printImgFragment2 = (PrintImgFragment2) target;
                printImgFragment2.useCustomParam = isChecked;
                if (isChecked) {
                    printImgFragment2.binding.rgPrintSize.clearCheck();
                }
                printImgFragment2.setCustomSizeVisible(isChecked);
                break;
            // Every kind above 10, and any negative kind, lands here and needs a PrintWebFragment
            // target.
            default:
                PrintWebFragment printWebFragment = (PrintWebFragment) target;
                printWebFragment.useCustomParam = isChecked;
                if (isChecked) {
                    printWebFragment.binding.rgPrintSize.clearCheck();
                }
                printWebFragment.setCustomVisible(isChecked);
                break;
        }
    }
}
