package com.zalvobex.cloud.print.view.pickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.print.MessageHandler;

/**
 * A wheel picker for a list of strings (the year and month of the record date filter): the
 * selected item is drawn large in the middle, its neighbours smaller and fainter above and below.
 * Dragging moves the list by {@link #moveLen}; on release {@link MessageHandler} kind 3 eases
 * moveLen back to 0 in steps of 10 px and then calls {@link #performSelect()}.
 */
public class PickerView extends View {
    /** Tells which item is selected once the wheel has come to rest. */
    public interface OnSelectListener {
        void onSelect(String text);
    }

    /** Distance between item centres, in units of the small text size. */
    private static final float SPACING = 2.8F;
    /** Milliseconds between the easing steps after a drag. */
    private static final long TICK_MS = 10L;

    /** Offset of the list from its rest position, in px; positive is downwards. */
    public float moveLen;
    public OnSelectListener selectListener;

    private final List<String> data = new ArrayList<>();
    private int selected;
    private final MessageHandler handler = new MessageHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxTextSize = 40F;
    private float minTextSize = 20F;
    private float lastY;

    /** Sends easing steps until moveLen is within one step of rest; the handler does the rest. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            if (Math.abs(moveLen) >= 10F) {
                postDelayed(this, TICK_MS);
            }
        }
    };

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler.target = new WeakReference<>(this);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /** Replaces the items and selects the middle one. */
    public void setData(List<String> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        selected = data.size() / 2;
        moveLen = 0F;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            moveLen = 0F;
            invalidate();
        }
    }

    /** Selects the item equal to text; an unknown text changes nothing. */
    public void setSelected(String text) {
        setSelected(data.indexOf(text));
    }

    /** The selected item, or "" while there are no items. */
    public String getSelectData() {
        return selected < data.size() ? data.get(selected) : "";
    }

    public void performSelect() {
        if (selectListener != null) {
            selectListener.onSelect(getSelectData());
        }
    }

    private float spacing() {
        return SPACING * minTextSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxTextSize = h / 7F;
        minTextSize = maxTextSize / 2F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        float spacing = spacing();
        for (int i = 0; i < data.size(); i++) {
            float offset = (i - selected) * spacing + moveLen;
            if (Math.abs(offset) > centerY + spacing) {
                continue;
            }
            // Size and opacity fall off with the distance from the centre line.
            float closeness = Math.max(0F, 1F - Math.abs(offset) / centerY);
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * closeness);
            paint.setAlpha((int) (60 + 195 * closeness));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = centerY + offset - (metrics.top + metrics.bottom) / 2F;
            canvas.drawText(data.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(settle);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                float spacing = spacing();
                // Past half a spacing the neighbour becomes the selected item.
                while (moveLen > spacing / 2F && selected > 0) {
                    selected--;
                    moveLen -= spacing;
                }
                while (moveLen < -spacing / 2F && selected < data.size() - 1) {
                    selected++;
                    moveLen += spacing;
                }
                // The ends stop the wheel half a spacing out.
                moveLen = Math.max(-spacing / 2F, Math.min(spacing / 2F, moveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                post(settle);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(settle);
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
