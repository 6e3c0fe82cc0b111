/*
 * Auto-complete text field that can act as a dropdown inside a TextInputLayout, styled through the
 * Material theme overlay. The constructor builds a second, modal ListPopupWindow anchored to the
 * field, and setAdapter keeps it fed with the same adapter as the built-in dropdown. showDropDown
 * switches to that popup while touch exploration is on. Hint lookups, attach handling and
 * measuring all climb the parents to the nearest TextInputLayout, and onMeasure widens the field
 * to fit its items plus the layout's end icon.
 */
package app.print;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Adapter;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import java.util.Locale;

public final class DropdownEditText extends AppCompatAutoCompleteTextView {

public final ListPopupWindow listPopup;

public DropdownEditText(Context context, AttributeSet attrs) {
    // The context is wrapped with the theme overlay before it reaches super, so getContext() below
    // returns the wrapped context, and both the styled attributes and the popup use it.
    super(MaterialThemeOverlay.wrap(context, attrs, R.attr.autoCompleteTextViewStyle, 0), attrs, R.attr.autoCompleteTextViewStyle);

    Context context1 = getContext();
    TypedArray attributes =
            ThemeEnforcement.obtainStyledAttributes(
                    context1,
                    attrs,
                    R.styleable.MaterialAutoCompleteTextView,
                    R.attr.autoCompleteTextViewStyle,
                    R.style.Widget_AppCompat_AutoCompleteTextView);
    // An inputType of TYPE_NULL removes the key listener, so the keyboard cannot edit the text; it
    // then changes only through code such as applySelection.
    if (attributes.hasValue(R.styleable.MaterialAutoCompleteTextView_android_inputType)
            && attributes.getInt(R.styleable.MaterialAutoCompleteTextView_android_inputType, 0)
            == InputType.TYPE_NULL) {
        setKeyListener(null);
    }

    // getSystemService may return null, which is why showDropDown checks this field before using
    // it.
    accessibilityManager = (AccessibilityManager) context1.getSystemService(Context.ACCESSIBILITY_SERVICE);

    // A modal popup that does not need the soft keyboard, anchored to this field; it starts with
    // whatever adapter is set at this point, and setAdapter keeps it in step after that.
    listPopup = new ListPopupWindow(context1);
    listPopup.setModal(true);
    listPopup.setAnchorView(this);
    listPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
    listPopup.setAdapter(getAdapter());
    listPopup.setOnItemClickListener(new PopupItemClickListener(this));

    attributes.recycle();
}

/**
 * Sets the field to the string form of the chosen item, passing false so that setting the text
 * does not start filtering.
 */
public static void applySelection(DropdownEditText view, Object item) {
    view.setText(view.convertSelectionToString(item), false);
}

@Nullable
public final TextInputLayout getTextInputLayout() {
    ViewParent next = getParent();

    while (next != null) {
        if (next instanceof TextInputLayout) return (TextInputLayout) next;

        next = next.getParent();
    }

    return null;
}

@Nullable
@Override
public CharSequence getHint() {
    TextInputLayout layout = getTextInputLayout();
    // While the enclosing layout provides the hint, the layout's hint is reported instead of this
    // view's own.
    if (layout != null && layout.isProvidingHint())
        return layout.getHint();

    return super.getHint();
}

@Override
public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    TextInputLayout layout = getTextInputLayout();
    // Applies only when the layout supplies the hint and this view has none of its own; the empty
    // hint is then set on one device manufacturer's builds, and every other device is left
    // unchanged.
    if (layout != null && layout.isProvidingHint() && super.getHint() == null) {
        if (Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) setHint("");
    }
}

/**
 * When the width is bounded, widens the view to fit the widest of up to 15 dropdown items
 * around the current selection, plus the popup padding and the end icon.
 */
@Override
public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Only AT_MOST widths are adjusted; EXACTLY and UNSPECIFIED keep the size that super measured.
    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
        int childWidth = getMeasuredWidth();
        int dropdownWidth = 0;

        Adapter adapter = getAdapter();
        TextInputLayout layout = getTextInputLayout();

        if (adapter != null && layout != null) {
            // Items are measured with UNSPECIFIED specs so that each one reports its natural width
            // rather than a width clipped to the field.
            int widthMS = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
            int heightMS = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);

            int position = this.listPopup.getSelectedItemPosition();

            // The window is 15 items wide and shifts back when it would run past the end. With the
            // selection at 20 of 25 items, end becomes 25 and start becomes 10. With no selection
            // (a negative position), it covers the first 15 items.
            int start = Math.max(0, position);
            int end = Math.min(adapter.getCount(), start + 15);
            start = Math.max(0, end - 15);

            View child = null;
            int childType = 0;
            for (int i = start; i < end; i++) {
                int positionType = adapter.getItemViewType(i);
                // A recycled view goes back to getView only while the view type stays the same; on
                // a type change it is dropped, so the adapter builds a fresh view of the right
                // type.
                if (positionType != childType) {
                    childType = positionType;
                    child = null;
                }

                child = adapter.getView(i, child, layout);
                if (child.getLayoutParams() == null)
                    child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                child.measure(widthMS, heightMS);
                dropdownWidth = Math.max(dropdownWidth, child.getMeasuredWidth());
            }

            // The padding of the popup background is added on both sides. The padding Rect is a
            // reused field, so no Rect is allocated on each measure pass.
            Drawable bg = this.listPopup.getBackground();
            if (bg != null) {
                Rect padding = this.dropdownPadding;
                bg.getPadding(padding);
                dropdownWidth += padding.left + padding.right;
            }

            // Room for the layout's end icon is added to the widest item.
            dropdownWidth += layout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
        }

        // The larger of the field's own width and the dropdown width, capped by the spec size:
        // with an own width of 200, items of 260 and a limit of 240, the result is 240.
        setMeasuredDimension(Math.min(Math.max(childWidth, dropdownWidth), MeasureSpec.getSize(widthMeasureSpec)), getMeasuredHeight());
    }
}

@Override
public <T extends ListAdapter & Filterable> void setAdapter(@Nullable T adapter) {
    super.setAdapter(adapter);

    // The popup reads getAdapter() after super has stored the adapter, so both dropdowns show the
    // same data.
    this.listPopup.setAdapter(getAdapter());
}

public final Rect dropdownPadding = new Rect();
public final AccessibilityManager accessibilityManager;

@Override
public final void showDropDown() {
    // With touch exploration on, the modal popup is shown instead of the built-in dropdown;
    // otherwise the standard behavior applies.
    if (this.accessibilityManager != null && this.accessibilityManager.isTouchExplorationEnabled()) {
        this.listPopup.show();
    } else {
        super.showDropDown();
    }
}
}
