/*
 * Draws the ImageView's image inside a circle centred in the padded area, rotated about that
 * centre by angle. setAngle can be called from any thread: the field is volatile, and it redraws
 * with postInvalidate.
 */
package com.mivaro.fetal_music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image clipped to a circle and turned by an angle, for a spinning
 * album cover. The angle may be set from any thread.
 */
public class CircleImageView extends ImageView {

    /**
     * Reused for every frame rather than allocated in onDraw.
     */
    private final Path clip = new Path();
    private volatile float angle;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getAngle() {
        return angle;
    }

    /** Sets the rotation in degrees, clockwise. */
    public void setAngle(float angle) {
        // Kept between -360 and 360; for example, 370 becomes 10 and -30 stays -30.
        this.angle = angle % 360;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius comes from the shorter padded side, so the circle always fits.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        int saved = canvas.save();
        // The clip is set before the rotation, so the circle stays in place while the image turns
        // inside it.
        canvas.clipPath(clip);
        canvas.rotate(angle, cx, cy);
        super.onDraw(canvas);
        // Restoring removes both the clip and the rotation from the canvas.
        canvas.restoreToCount(saved);
    }
}
