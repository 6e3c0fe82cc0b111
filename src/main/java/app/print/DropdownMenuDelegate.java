package app.print;

import android.widget.AutoCompleteTextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textfield.TextInputLayout;

/**
 * End icon of an exposed dropdown menu: the arrow opens and closes the dropdown of the layout's
 * AutoCompleteTextView, and is checked while the dropdown is open.
 */
public final class DropdownMenuDelegate extends EndIconDelegate {
    /**
     * Set when the dropdown has just been dismissed, so the touch that dismissed it does not open
     * it again at once; after each edit, set while the dropdown shows.
     */
    public boolean popupDirty;
    public boolean endIconChecked;
    /**
     * When the dropdown was last dismissed, in System.currentTimeMillis() time.
     */
    public long lastInteractionTime = Long.MAX_VALUE;
    /**
     * After each edit, checks the end icon if the dropdown is showing.
     */
    public final TextWatcherAdapter textWatcher = new TextWatcherAdapter(this, 3);
    public final IndexedItem endIconChangedListener = new IndexedItem(this, 1);

    public DropdownMenuDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void setUp() {
        inputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.mtrl_dropdown_arrow));
        inputLayout.setEndIconContentDescription(inputLayout.getResources().getText(R.string.exposed_dropdown_menu_content_description));
        inputLayout.setEndIconOnClickListener(view -> toggleDropdown(this, (AutoCompleteTextView) inputLayout.getEditText()));
        inputLayout.addOnEditTextAttachedListener(layout -> {
            AutoCompleteTextView editText = (AutoCompleteTextView) layout.getEditText();
            editText.setOnTouchListener(new AutoCompleteTouchListener(this, editText));
            editText.setOnFocusChangeListener(new FocusChangeListener(this, 2));
            editText.setOnDismissListener(() -> {
                popupDirty = true;
                lastInteractionTime = System.currentTimeMillis();
                setPopupShowing(false);
            });
            editText.removeTextChangedListener(textWatcher);
            editText.addTextChangedListener(textWatcher);
            layout.setEndIconCheckable(true);
        });
        inputLayout.addOnEndIconChangedListener(endIconChangedListener);
    }

    /**
     * Checks or unchecks the end icon as the dropdown opens or closes.
     */
    public void setPopupShowing(boolean showing) {
        if (endIconChecked != showing) {
            endIconChecked = showing;
            endIconView.setChecked(showing);
        }
    }

    /**
     * Opens the dropdown if it is closed and closes it if it is open, unless it was dismissed
     * within the last 300 ms: then only that mark is cleared.
     */
    public static void toggleDropdown(DropdownMenuDelegate host, AutoCompleteTextView editText) {
        if (editText == null) {
            return;
        }
        long sinceDismiss = System.currentTimeMillis() - host.lastInteractionTime;
        if (sinceDismiss < 0 || sinceDismiss > 300) {
            host.popupDirty = false;
        }
        if (host.popupDirty) {
            host.popupDirty = false;
            return;
        }
        host.setPopupShowing(!host.endIconChecked);
        if (host.endIconChecked) {
            editText.requestFocus();
            editText.showDropDown();
        } else {
            editText.dismissDropDown();
        }
    }
}
