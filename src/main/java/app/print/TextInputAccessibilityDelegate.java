/*
 * Fills a TextInputLayout's accessibility node from the layout's current state. The node text is
 * the typed text if any. Otherwise it is the hint, with the placeholder appended when the
 * hintExpanded flag is false, or else the placeholder alone. The hint is then set as hint text,
 * followed by the max length and any error.
 */
package app.print;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        TextInputLayout layout = this.inputLayout;
        EditText editText = layout.getEditText();
        CharSequence inputText = editText != null ? editText.getText() : null;
        CharSequence hint = layout.getHint();
        CharSequence error = layout.getError();
        // Holds the placeholder text, which is appended to the hint or stands in for it.
        CharSequence counterDescription = layout.getPlaceholderText();
        int counterMax = layout.getCounterMaxLength();
        CharSequence counterOverflowDesc = layout.getCounterOverflowDescription();
        boolean showingText = !TextUtils.isEmpty(inputText);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean hintExpanded = layout.D0;
        boolean isErrorShowing = !TextUtils.isEmpty(error);
        // The error wins; the counter overflow description is used only when there is no error.
        boolean shouldShowError = isErrorShowing || !TextUtils.isEmpty(counterOverflowDesc);

        String hintText = hasHint ? hint.toString() : "";

        if (showingText) {
            info.setText(inputText);
        } else if (!TextUtils.isEmpty(hintText)) {
            info.setText(hintText);
            if (!hintExpanded && counterDescription != null) {
                info.setText(hintText + ", " + counterDescription);
            }
        } else if (counterDescription != null) {
            info.setText(counterDescription);
        }

        if (!TextUtils.isEmpty(hintText)) {

            // From API 26 the hint has its own field; below that it is folded into the text, e.g.
            // text abc with hint Name becomes "abc, Name".
            if (Build.VERSION.SDK_INT >= 26) {

                info.setHintText(hintText);

            } else {

                boolean showingText2 = showingText;
                CharSequence charSequence = showingText2 ? inputText + ", " + hintText : hintText;

                info.setText(charSequence);

            }

            info.setShowingHintText(!showingText);
        }

        // The limit is reported only when the text length equals it, e.g. limit 10 with 10
        // characters gives 10, while 9 characters give -1, meaning no maximum.
        if (inputText == null || inputText.length() != counterMax) {
            counterMax = -1;
        }

        info.setMaxTextLength(counterMax);

        if (shouldShowError) {
            info.setError(isErrorShowing ? error : counterOverflowDesc);
        }
        if (editText != null) {
            // Makes the EditText the label for the view with the helper-text id.
            editText.setLabelFor(R.id.textinput_helper_text);
        }
    }


}
