/*
 * End-icon delegate that clears the end-icon settings of a TextInputLayout when set up. Kind 0
 * removes the click and long-click listeners. Any other kind removes the click listener, the
 * drawable and the content description.
 */
package app.print;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputEndIconReset extends EndIconDelegate {
    public TextInputEndIconReset(TextInputLayout textInputLayout, int kind) {
        super(textInputLayout);
        this.kind = kind;
    }

        /**
         * Fixed in the constructor, so each instance always takes the same branch of setUp.
         */
        public final int kind;

    @Override
    public final void setUp() {
        switch (kind) {
            case 0: {
                final TextInputLayout layout = this.inputLayout;
                layout.setEndIconOnClickListener(null);
                layout.setEndIconOnLongClickListener(null);
                return;
            }
            default: {
                final TextInputLayout layout = this.inputLayout;
                layout.setEndIconOnClickListener(null);
                layout.setEndIconDrawable(null);
                layout.setEndIconContentDescription(null);
            }
        }
    }
}
