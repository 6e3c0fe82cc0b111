package com.zalvobex.cloud.print.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.print.MessageHandler;

/**
 * The "get SMS code" button: after a code is sent it is disabled and counts down "(Ns)" once a
 * second, then shows its own text again and can be pressed once more. The ticks run in
 * {@link MessageHandler} kind 2, which reads {@link #countdown} and {@link #handler}.
 */
public class DelayButton extends AppCompatButton {
    /** Seconds a countdown lasts. */
    public static final int SECONDS = 60;
    /** The message what that MessageHandler kind 2 ticks on. */
    private static final int TICK = 1;

    /** Seconds still to show; MessageHandler decrements it on each tick. */
    public int countdown;
    public final MessageHandler handler = new MessageHandler(2, this);
    /** The button's own text, shown again by {@link #reset()}. */
    private CharSequence normalText;

    public DelayButton(Context context) {
        super(context);
    }

    public DelayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Disables the button and starts a new countdown of {@link #SECONDS}. */
    public void startCountdown() {
        handler.removeMessages(TICK);
        if (normalText == null) {
            normalText = getText();
        }
        countdown = SECONDS;
        setEnabled(false);
        handler.sendEmptyMessage(TICK);
    }

    /** Cancels a running countdown and makes the button usable again. */
    public void stopCountdown() {
        reset();
    }

    /**
     * Enables the button and restores its text; MessageHandler calls it when the countdown has
     * run out. Any tick still queued is dropped.
     */
    public void reset() {
        handler.removeMessages(TICK);
        countdown = 0;
        if (normalText != null) {
            setText(normalText);
            normalText = null;
        }
        setEnabled(true);
    }
}
