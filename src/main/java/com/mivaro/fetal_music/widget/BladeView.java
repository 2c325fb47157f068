/*
 * Splits its padded height into 27 equal rows, one for "#" and one for each letter from A to Z. It
 * draws the letters centred, with the touched one highlighted. A down or move over the strip picks
 * a row, reports its letter to the listener only when the row changes, and keeps it highlighted
 * until the finger lifts or the gesture is cancelled.
 */
package com.mivaro.fetal_music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The vertical "#" and A to Z strip beside a sectioned list. Touching or dragging over a letter
 * reports it to the {@link SectionChangeListener}.
 */
public class BladeView extends View {

    private static final String SECTIONS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionChangeListener listener;
    /**
     * Index of the touched row, or -1 when no touch is in progress.
     */
    private int current = -1;

    public BladeView(Context context) {
        super(context);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSectionChangeListener(SectionChangeListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // For example, a height of 540 with no padding gives 20 px per row.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SECTIONS.length();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float maxSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        // The text fills 80% of the row, capped at 14sp; 20 px rows give 16 px text unless 14sp is
        // smaller.
        paint.setTextSize(Math.min(row * 0.8f, maxSize));
        paint.setTextAlign(Paint.Align.CENTER);
        float x = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        // The ascent is negative, so this centres the glyphs vertically within the row.
        float baseline = row / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < SECTIONS.length(); i++) {
            paint.setColor(i == current ? 0xFF3399FF : 0xFF666666);
            paint.setFakeBoldText(i == current);
            canvas.drawText(SECTIONS, i, i + 1, x, getPaddingTop() + i * row + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cast truncates and the clamp maps touches above or below the strip to "#" or
                // "Z", so a drag past either end still reports a letter.
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                index = Math.max(0, Math.min(index, SECTIONS.length() - 1));
                if (index != current) {
                    current = index;
                    // Moving within one row reports nothing; only a change of row calls the
                    // listener.
                    if (listener != null) listener.onSectionChanged(SECTIONS.substring(index, index + 1));
                    invalidate();
                }
                // Returning true on down is what makes the following moves reach this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
