/*
 * Wraps an activity's content and drives it with ViewDragHelper. On ACTION_DOWN,
 * onInterceptTouchEvent records which enabled edge, if any, the touch began at. While that edge is
 * nonzero, touches go to the helper, and DragCallback clamps movement to that edge's direction,
 * tracks scrollPercent and settles the content off screen or back on release. computeScroll keeps
 * the settle animation running frame by frame, and reaching a scrollPercent of 1 finishes the
 * activity. attachToActivity must run after the content view is set.
 */
package com.mivaro.fetal_music.ui.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.fetal_music.R;

/**
 * Wraps an activity's content. A drag that starts at an enabled edge slides the content away, and
 * once it is dragged past a threshold or flung, the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;
    /** The edges in the order of the edge_flag enum: left, right, bottom, all. */
    private static final int[] EDGE_FLAGS = {EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM, EDGE_ALL};
    /** Part of the width (or height) past which a released drag finishes the activity. */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private final int edgeSize;
    private int edgeFlags;
    /**
     * The edge the current gesture started at, or 0 when the gesture started at no enabled edge.
     */
    private int trackingEdge;
    /**
     * How far the content has moved, as a fraction of its width (or its height for the bottom
     * edge), from 0 to 1.
     */
    private float scrollPercent;
    private Activity activity;
    private View content;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.SwipeBackLayoutStyle);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeBackLayoutAttrs, defStyle, 0);
        // The default is 20dp, rounded; at density 2 that gives 40 px.
        edgeSize = a.getDimensionPixelSize(R.styleable.SwipeBackLayout_edge_size, (int) (20 * density + 0.5f));
        edgeFlags = EDGE_FLAGS[a.getInt(R.styleable.SwipeBackLayout_edge_flag, 0)];
        a.recycle();
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // ViewDragHelper reports release speeds below this (800 px/s at density 2) as 0, so for
        // slow releases onViewReleased falls back on the distance threshold.
        dragHelper.setMinVelocity(400 * density);
    }

    /** Sets the edges a swipe may start from: a mix of EDGE_LEFT, EDGE_RIGHT and EDGE_BOTTOM. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /** Moves the activity's decor content into this layout and this layout into the decor. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the content set by setContentView, so this must run after it.
        content = decor.getChildAt(0);
        // The window itself is transparent, so the content carries the window background.
        if (background != 0) content.setBackgroundResource(background);
        // The view is removed from the decor first because a view can have only one parent.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    private int edgeAt(float x, float y) {
        // Left wins over right, and right over bottom, so a bottom-left corner touch counts as
        // left. For example, with a width of 1080 and an edgeSize of 40, x = 1060 is right.
        // Masking with edgeFlags turns a disabled edge into 0.
        int edge = x < edgeSize ? EDGE_LEFT : x > getWidth() - edgeSize ? EDGE_RIGHT
                : y > getHeight() - edgeSize ? EDGE_BOTTOM : 0;
        return edge & edgeFlags;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The edge is taken only on a fresh down while idle, so a touch during a settle keeps the
        // earlier edge.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            trackingEdge = edgeAt(ev.getX(), ev.getY());
        }
        // No edge means no interception, so children get the touch as usual.
        return trackingEdge != 0 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackingEdge == 0) return super.onTouchEvent(ev);
        // Once an edge is tracked, every event goes to the helper and is consumed.
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == content && trackingEdge != 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Nonzero exactly when a side edge is enabled, which lets the helper start a
            // horizontal drag.
            return edgeFlags & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return edgeFlags & EDGE_BOTTOM;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // From the left edge, the content moves right, between 0 and its width. From the right
            // edge, it moves left, between minus its width and 0. Otherwise it stays at 0.
            if (trackingEdge == EDGE_LEFT) return Math.min(Math.max(left, 0), child.getWidth());
            if (trackingEdge == EDGE_RIGHT) return Math.min(Math.max(left, -child.getWidth()), 0);
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // From the bottom edge, the content slides up, between minus its height and 0.
            return trackingEdge == EDGE_BOTTOM ? Math.min(Math.max(top, -child.getHeight()), 0) : 0;
        }

        @Override
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            // For example, a width of 1000 with left at 300 gives 0.3.
            scrollPercent = trackingEdge == EDGE_BOTTOM ? Math.abs((float) top / child.getHeight())
                    : Math.abs((float) left / child.getWidth());
            invalidate();
            // 1 is reached when a settle ends fully off screen. The activity finishes with no
            // transition, since its content has already slid away, and isFinishing stops a second
            // finish.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // Velocity direction wins over distance. From the left edge, a release at 0.2 with a
            // rightward fling slides the content away, while a release at 0.5 with a leftward
            // fling brings it back. At zero velocity, only passing 0.3 sends it away.
            boolean away = scrollPercent > SCROLL_THRESHOLD;
            int left = 0, top = 0;
            if (trackingEdge == EDGE_LEFT && (xvel > 0 || xvel == 0 && away)) {
                left = child.getWidth();
            } else if (trackingEdge == EDGE_RIGHT && (xvel < 0 || xvel == 0 && away)) {
                left = -child.getWidth();
            } else if (trackingEdge == EDGE_BOTTOM && (yvel < 0 || yvel == 0 && away)) {
                top = -child.getHeight();
            }
            // Every other case settles at 0, 0, back in place, and computeScroll carries the
            // animation on.
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }
    }
}
