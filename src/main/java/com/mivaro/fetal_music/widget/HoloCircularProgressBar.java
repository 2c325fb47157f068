/*
 * Draws a full background circle, then a clockwise progress arc from the top, inside the largest
 * square that fits the padded area, placed by gravity. A marker tick across the ring at
 * markerProgress and a round thumb at the arc's end are each drawn when enabled. Colours, stroke
 * width, gravity, starting progress and marker position come from attributes. Only progress and
 * the two flags change later, each setter calling invalidate.
 */
package com.mivaro.fetal_music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.mivaro.fetal_music.R;

/**
 * A ring that fills clockwise from the top with a progress from 0 to 1, with an optional thumb at
 * the progress end and an optional marker line at a second position.
 */
public class HoloCircularProgressBar extends View {

    private float progress;
    /**
     * Set only from attributes, so the marker stays where the layout puts it.
     */
    private final float markerProgress;
    private final float strokeWidth;
    private final int gravity;
    private boolean thumbEnabled, markerEnabled;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect square = new Rect();
    private final RectF ring = new RectF();

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularProgressBarStyle);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float dp = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoloCircularProgressBarAttrs, defStyle, 0);
        gravity = a.getInt(R.styleable.HoloCircularProgressBar_android_gravity, Gravity.CENTER);
        strokeWidth = a.getDimension(R.styleable.HoloCircularProgressBar_stroke_width, 4 * dp);
        progress = a.getFloat(R.styleable.HoloCircularProgressBar_circular_progress, 0);
        markerProgress = a.getFloat(R.styleable.HoloCircularProgressBar_marker_progress, 0);
        progressPaint.setColor(a.getColor(R.styleable.HoloCircularProgressBar_progress_color, 0xFF33B5E5));
        backgroundPaint.setColor(a.getColor(R.styleable.HoloCircularProgressBar_progress_background_color, 0xFFCCCCCC));
        thumbEnabled = a.getBoolean(R.styleable.HoloCircularProgressBar_thumb_visible, true);
        markerEnabled = a.getBoolean(R.styleable.HoloCircularProgressBar_marker_visible, true);
        a.recycle();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        // The progress paint's style is not set here because onDraw switches it between stroke and
        // fill.
        progressPaint.setStrokeWidth(strokeWidth);
    }

    public void setMarkerEnabled(boolean enabled) {
        markerEnabled = enabled;
        invalidate();
    }

    public void setThumbEnabled(boolean enabled) {
        thumbEnabled = enabled;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        Rect container = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        // Places a size-by-size square in the padded container according to gravity, writing the
        // result into square.
        Gravity.apply(gravity, size, size, container, square);
        // The thumb is twice the stroke wide, so the ring leaves room for it.
        float inset = thumbEnabled ? strokeWidth : strokeWidth / 2;
        ring.set(square.left + inset, square.top + inset, square.right - inset, square.bottom - inset);
        float radius = ring.width() / 2;
        canvas.drawArc(ring, 0, 360, false, backgroundPaint);
        // This must be reset each draw because the thumb below leaves the paint set to FILL.
        progressPaint.setStyle(Paint.Style.STROKE);
        // -90 starts at 12 o'clock; progress 0.25 sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(ring, -90, 360 * progress, false, progressPaint);
        if (markerEnabled) {
            // The same -90 offset as the arc; markerProgress 0.5 gives 90 degrees, the bottom of
            // the ring.
            double m = Math.toRadians(360 * markerProgress - 90);
            // The tick runs from the ring's inner side to its outer side, inset on each side of
            // the stroke's centre line.
            float in = radius - inset, out = radius + inset;
            canvas.drawLine(ring.centerX() + (float) Math.cos(m) * in, ring.centerY() + (float) Math.sin(m) * in,
                    ring.centerX() + (float) Math.cos(m) * out, ring.centerY() + (float) Math.sin(m) * out, progressPaint);
        }
        if (thumbEnabled) {
            // At progress 0.25 the angle is 0, so the thumb sits at (centerX + radius, centerY).
            double t = Math.toRadians(360 * progress - 90);
            progressPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(ring.centerX() + (float) Math.cos(t) * radius,
                    ring.centerY() + (float) Math.sin(t) * radius, strokeWidth, progressPaint);
        }
    }
}
