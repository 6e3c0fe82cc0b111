/*
 * Sets up a TextInputLayout end icon that clears the field, and animates the icon in and out.
 * setUp installs the icon, its click and attach listeners, and builds one show animator set and
 * one hide animator. animateEndIcon switches between them and cancels the other side first. setUp
 * must run before animateEndIcon, because the animators are null until then.
 */
package app.print;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.textfield.TextInputLayout;

// End icon that clears the text, shown and hidden with scale and fade animations.
public final class ClearTextEndIconDelegate extends EndIconDelegate {
    /**
     * Show animation: the two animators built in setUp, played together.
     */
    public AnimatorSet animatorSet;
    public ValueAnimator fadeOutAnimator;
    public final TextWatcherAdapter textWatcher = new TextWatcherAdapter(this, 0);
    public final FocusChangeListener focusChangeListener = new FocusChangeListener(this, 0);
    public final EditTextAttachedListener editTextAttachedListener = new EditTextAttachedListener(this, 0);
    public final IndexedItem endIconChangedListener = new IndexedItem(this, 0);

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }


    @Override
    public final void setUp() {
        Drawable res = AppCompatResources.getDrawable(this.context, R.drawable.mtrl_ic_cancel);
        TextInputLayout inputLayout = this.inputLayout;
        inputLayout.setEndIconDrawable(res);
        inputLayout.setEndIconContentDescription(inputLayout.getResources().getText(R.string.clear_text_end_icon_content_description));
        inputLayout.setEndIconOnClickListener(new ClearTextListener(this));
        EditTextAttachedListener l = this.editTextAttachedListener;
        inputLayout.addOnEditTextAttachedListener(l);
        // If an EditText is already attached, the listener is invoked directly, because
        // addOnEditTextAttachedListener only reports later attachments.
        if (inputLayout.getEditText() != null) {
            l.onEditTextAttached(inputLayout);
        }
        inputLayout.addOnEndIconChangedListener(this.endIconChangedListener);

        // Show: a value from 0.8 to 1 over 150 ms, together with a value from 0 to 1 over 100 ms.
        // Each AnimationUpdateListener index selects what the value drives.
        ValueAnimator a = ValueAnimator.ofFloat(0.8f, 1.0f);
        a.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
        a.setDuration(150);
        a.addUpdateListener(new AnimationUpdateListener(this, 1));

        ValueAnimator a2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        a2.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
        a2.setDuration(100);
        a2.addUpdateListener(new AnimationUpdateListener(this, 0));

        AnimatorSet set = new AnimatorSet();
        this.animatorSet = set;
        set.playTogether(a, a2);

        set.addListener(new EndIconAnimListener(this, 0));

        // Hide: a single value from 1 to 0 over 100 ms, with the same index-0 update listener as
        // the second show animator.
        ValueAnimator a3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        a3.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
        a3.setDuration(100);
        a3.addUpdateListener(new AnimationUpdateListener(this, 0));
        this.fadeOutAnimator = a3;
        a3.addListener(new EndIconAnimListener(this, 1));


    }

    @Override
    public final void onEditingChanged(boolean insideLayout) {
        // The icon is animated here only while the layout has suffix text; otherwise the call does
        // nothing.
        if (this.inputLayout.getSuffixText() == null) {
            return;
        }
        animateEndIcon(insideLayout);
    }

    public final void animateEndIcon(boolean focus) {
        // When the icon's visibility already matches the target state, the animation jumps to its
        // end instead of playing.
        boolean g = this.inputLayout.isEndIconVisible() == focus;
        // A show request is ignored while the show set is already running, so it is not restarted
        // midway. The fade-out is cancelled first so the two don't fight over the icon.
        if (focus && !this.animatorSet.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.animatorSet.start();
            if (g) {
                this.animatorSet.end();
            }
        } else if (!focus) {
            this.animatorSet.cancel();
            this.fadeOutAnimator.start();
            if (g) {
                this.fadeOutAnimator.end();
            }
        }
    }
}
