package com.zalvobex.cloud.print.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.print.FocusChangeListener;
import app.print.IconResources;
import app.print.TextWatcherAdapter;

/**
 * An input field whose end icon shows while it holds text and hides when it loses focus. A
 * password field (inputType textPassword, numberPassword or webPassword) shows an eye
 * icon there that toggles the password between masked and plain; any other field uses the end
 * drawable given in the layout as a clear icon that empties the field. The icon follows the
 * text and focus through {@link TextWatcherAdapter} kind 1 and {@link FocusChangeListener}
 * kind 1.
 */
public class CusEditText extends AppCompatEditText {
    /** True for a password field: the end icon toggles {@link #passwordVisible}. */
    public boolean passwordMode;
    /** True while the password is shown in plain text. */
    public boolean passwordVisible;
    /** The eye icon of a password field, with its bounds set. */
    public Drawable passwordDrawable;
    /** True when the field has an end icon at all (a password field, or a clear drawable). */
    public boolean clearIconEnabled;
    /** Whether the field has focus; FocusChangeListener keeps it. */
    public boolean focused;
    /** The clear icon of a non-password field: the end drawable from the layout, or null. */
    private Drawable clearDrawable;
    /** The other compound drawables from the layout, kept while the end icon comes and goes. */
    private Drawable startDrawable, topDrawable, bottomDrawable;
    private boolean iconShown;

    public CusEditText(Context context) {
        super(context);
        init();
    }

    public CusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int variation = getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        passwordMode = variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The layout may give drawableStart/End or drawableLeft/Right: take whichever is set.
        Drawable[] relative = getCompoundDrawablesRelative();
        Drawable[] absolute = getCompoundDrawables();
        startDrawable = relative[0] != null ? relative[0] : absolute[0];
        topDrawable = absolute[1];
        bottomDrawable = absolute[3];
        if (passwordMode) {
            passwordDrawable = loadIcon(IconResources.icon_pwd_hide);
        } else {
            clearDrawable = relative[2] != null ? relative[2] : absolute[2];
        }
        clearIconEnabled = passwordMode || clearDrawable != null;
        setClearDrawableVisible(false);
        setOnFocusChangeListener(new FocusChangeListener(this, 1));
        addTextChangedListener(new TextWatcherAdapter(this, 1));
    }

    private Drawable loadIcon(int id) {
        Drawable icon = ContextCompat.getDrawable(getContext(), id);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        return icon;
    }

    /** Shows or hides the end icon: the eye of a password field, else the clear icon. */
    public void setClearDrawableVisible(boolean visible) {
        Drawable icon = passwordMode ? passwordDrawable : clearDrawable;
        iconShown = visible && icon != null;
        setCompoundDrawablesRelative(startDrawable, topDrawable, iconShown ? icon : null, bottomDrawable);
    }

    /** Masks or unmasks the password and swaps the eye icon to match; the cursor goes to the end. */
    private void togglePasswordVisible() {
        passwordVisible = !passwordVisible;
        setTransformationMethod(passwordVisible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        passwordDrawable = loadIcon(passwordVisible ? IconResources.icon_pwd_show : IconResources.icon_pwd_hide);
        setClearDrawableVisible(true);
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (iconShown && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            boolean onIcon = rtl
                    ? x <= getTotalPaddingLeft()
                    : x >= getWidth() - getTotalPaddingRight();
            if (onIcon) {
                if (passwordMode) {
                    togglePasswordVisible();
                } else {
                    setText("");
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
