package app.print;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for an end-icon behaviour of a TextInputLayout. Subclasses set it up in setUp.
 */
public abstract class EndIconDelegate {
    public final Context context;
    public final TextInputLayout inputLayout;
    public final CheckableImageButton endIconView;

    public abstract void setUp();

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        // The context and icon view are taken once from the layout at construction. The icon is
        // the layout's child with Material's id text_input_end_icon.
        this.endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
    }

    /**
     * By default, every input type is accepted.
     */
    public boolean acceptsInputType(int inputType) {
        return true;
    }

    public void onEditingChanged(boolean editing) {
    }
}
