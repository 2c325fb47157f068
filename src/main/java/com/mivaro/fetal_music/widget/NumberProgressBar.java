/*
 * Draws a horizontal progress bar in three runs along one centre line: a reached bar in one
 * colour, the percentage as text, and an unreached bar in another. Colours, bar heights, text size
 * and colour, gap and text visibility are read once in the constructor. After that only progress
 * changes, through updateProgress, which triggers a redraw. onMeasure asks for the tallest of text
 * and bars plus padding. onDraw takes the width left after the text and its two gaps and splits it
 * in the ratio progress/max.
 */
package com.mivaro.fetal_music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.fetal_music.R;

/**
 * A flat progress bar: the reached part, then the percent as text, then the unreached part.
 */
public class NumberProgressBar extends View {

    private int progress;
    /**
     * Clamped to at least 1 in the constructor, so the divisions by max in onDraw never divide by
     * zero.
     */
    private final int max;
    private final int reachedColor, unreachedColor;
    private final float reachedHeight, unreachedHeight, textOffset;
    private final boolean textVisible;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.numberProgressBarStyle);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Default sizes are given in dp and sp and turned into pixels here; at density 2 the
        // reached bar defaults to 3 px and the gap to 6 px.
        float dp = context.getResources().getDisplayMetrics().density;
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBarAttrs, defStyle, 0);
        progress = a.getInt(R.styleable.NumberProgressBar_progress, 0);
        max = Math.max(a.getInt(R.styleable.NumberProgressBar_max, 100), 1);
        reachedColor = a.getColor(R.styleable.NumberProgressBar_progress_reached_color, 0xFF3498DB);
        unreachedColor = a.getColor(R.styleable.NumberProgressBar_progress_unreached_color, 0xFFCCCCCC);
        reachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_reached_bar_height, 1.5f * dp);
        unreachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_unreached_bar_height, 1f * dp);
        textPaint.setTextSize(a.getDimension(R.styleable.NumberProgressBar_progress_text_size, 10 * sp));
        textPaint.setColor(a.getColor(R.styleable.NumberProgressBar_progress_text_color, reachedColor));
        textOffset = a.getDimension(R.styleable.NumberProgressBar_progress_text_offset, 3 * dp);
        // Enum values: 0 visible, 1 invisible.
        textVisible = a.getInt(R.styleable.NumberProgressBar_progress_text_visibility, 0) == 0;
        a.recycle();
    }

    /** Sets the progress, 0 to max (100 by default); other values are ignored. */
    public void updateProgress(int progress) {
        if (progress < 0 || progress > max) return;
        this.progress = progress;
        // postInvalidate rather than invalidate, so the call is also allowed off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textHeight = textVisible ? textPaint.descent() - textPaint.ascent() : 0;
        int height = (int) Math.ceil(Math.max(textHeight, Math.max(reachedHeight, unreachedHeight)))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        // Vertical centre of the area between the top and bottom padding.
        float cy = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        String text = progress * 100 / max + "%";
        float textWidth = textVisible ? textPaint.measureText(text) : 0;
        float gap = textVisible ? textOffset : 0;
        // Example: width 300, no padding, text width 20 and gap 6 leave 300 - 20 - 12 = 268 px for
        // the bars, so at 50 of 100 the reached bar ends at 134, the text starts at 140 and the
        // unreached bar runs from 166 to 300.
        float reachedEnd = left + Math.max(right - left - textWidth - 2 * gap, 0) * progress / max;
        if (progress > 0) {
            barPaint.setColor(reachedColor);
            canvas.drawRect(left, cy - reachedHeight / 2, reachedEnd, cy + reachedHeight / 2, barPaint);
        }
        if (textVisible) {
            // Subtracting half of descent plus ascent (ascent is negative) puts the middle of the
            // text box on cy.
            canvas.drawText(text, reachedEnd + gap, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        float unreachedStart = reachedEnd + textWidth + 2 * gap;
        // At progress equal to max, unreachedStart equals right, so no unreached bar is drawn.
        if (unreachedStart < right) {
            barPaint.setColor(unreachedColor);
            canvas.drawRect(unreachedStart, cy - unreachedHeight / 2, right, cy + unreachedHeight / 2, barPaint);
        }
    }
}
