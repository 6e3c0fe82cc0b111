package com.zalvobex.cloud.print.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.print.IconResources;
import app.print.MessageHandler;

/**
 * The ink-guide progress bar: a bar that fills from left to right over {@link #duration} ms, with
 * a turning fan icon at its head and the percentage above it. {@link MessageHandler} kind 5
 * advances it once per {@link #interval}: each tick moves {@link #progressX} by {@link #step},
 * turns the fan by 10 degrees and updates {@link #percentText}, until the bar is full.
 * <p>
 * Coordinates along the bar start 10 dp inside the left edge; {@link #progressX} is the right
 * edge of the fan icon, so it runs from the icon's width (0 %) to the icon's width plus
 * {@link #totalWidth} (100 %).
 */
public class ProgressView extends View {
    private static final float MARGIN_DP = 10F;

    /** The message what that drives the ticks. */
    public int messageWhat = 1;
    public final MessageHandler handler = new MessageHandler(5, this);
    /** The right edge of the fan icon along the bar. */
    public float progressX;
    /** Pixels the bar advances per tick. */
    public float step;
    /** Rotation of the fan icon in degrees. */
    public float angle;
    /** The filled part of the bar; MessageHandler moves its right edge. */
    public final RectF progressRect = new RectF();
    /** The fan icon at the head of the bar; {@link #indicator} is the same bitmap. */
    public Bitmap thumb;
    public Bitmap indicator;
    /** The distance the bar travels, view width minus icon width minus the two margins. */
    public float totalWidth;
    /** The same distance as {@link #totalWidth}; DMActivity recomputes it before starting. */
    public float length;
    public int viewWidth;
    /** The percentage shown above the icon. */
    public String percentText = "0.0%";
    /** Milliseconds between ticks; {@link #interval} holds the same value. */
    public long delay = 1000L;
    public long interval = 1000L;
    /** Milliseconds the whole bar takes. */
    public long duration = 540000L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float margin;
    private final RectF trackRect = new RectF();
    private float centerY;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        margin = MARGIN_DP * density;
        trackPaint.setColor(0xFFE5E5E5);
        barPaint.setColor(0xFF2B8AF7);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12F,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        thumb = loadBitmap(context, IconResources.g_dm_fs, Math.round(24 * density));
        indicator = thumb;
        progressX = thumb.getWidth();
    }

    /** Draws the icon into a bitmap of its own size (or size by size if it has none). */
    private static Bitmap loadBitmap(Context context, int id, int size) {
        Drawable drawable = ContextCompat.getDrawable(context, id);
        int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
        int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Starts the bar from 0 % so that it is full after ms milliseconds. Before the view has been
     * laid out the start waits for the layout.
     */
    public void setProgressTime(long ms) {
        if (viewWidth == 0) {
            post(() -> setProgressTime(ms));
            return;
        }
        duration = Math.max(ms, 1L);
        step = length * interval / duration;
        progressX = thumb.getWidth();
        progressRect.right = progressX;
        angle = 0F;
        percentText = "0.0%";
        handler.removeMessages(messageWhat);
        handler.sendEmptyMessage(messageWhat);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = getPaddingTop() + getPaddingBottom() + thumb.getHeight()
                + Math.round(textPaint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        totalWidth = w - thumb.getWidth() - 2 * margin;
        length = totalWidth;
        // The text sits above the bar; the bar and icon share one centre line below it.
        float textBlock = textPaint.getTextSize() * 1.5F;
        centerY = getPaddingTop() + textBlock + (h - getPaddingTop() - getPaddingBottom() - textBlock) / 2F;
        float barHalf = Math.max(thumb.getHeight() / 6F, 2F);
        trackRect.set(0F, centerY - barHalf, totalWidth + thumb.getWidth(), centerY + barHalf);
        progressRect.set(0F, centerY - barHalf, progressX, centerY + barHalf);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = trackRect.height() / 2F;
        canvas.save();
        canvas.translate(margin, 0F);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        canvas.drawRoundRect(progressRect, radius, radius, barPaint);
        float iconLeft = progressX - thumb.getWidth();
        canvas.save();
        canvas.rotate(angle, iconLeft + thumb.getWidth() / 2F, centerY);
        canvas.drawBitmap(thumb, iconLeft, centerY - thumb.getHeight() / 2F, null);
        canvas.restore();
        if (percentText != null) {
            canvas.drawText(percentText, iconLeft + thumb.getWidth() / 2F,
                    centerY - thumb.getHeight() / 2F - textPaint.descent() - 2F, textPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(messageWhat);
        super.onDetachedFromWindow();
    }
}
