/*
 * Lays out two children. The main content fills the padded area minus a collapsed strip, and the
 * panel sits at getTopBound plus slideOffset times slideRange, so at offset 1 only a strip of
 * collapsedHeight shows. A ViewDragHelper moves the panel during drags and settles it in
 * smoothSlideTo, while computeScroll drives each animation frame. updateSlideOffset turns a new
 * top back into slideOffset and tells the listener. Touch handling decides for each gesture
 * whether the helper or the children get the events, and drawing adds a shadow above the panel and
 * a fade over the content.
 */
package com.mivaro.fetal_music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.fetal_music.R;

/**
 * A layout whose first child is the main content and whose second child is a panel that slides
 * up over it from a collapsed strip at the bottom. Offset 0 is expanded, 1 is collapsed.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /** True while the current gesture may not drag the panel (it did not start on the drag view). */
    boolean dragDisabled;
    /** Anchor point as a fraction of slideRange; 0 means no anchor. */
    float anchorRatio;
    /**
     * Distance in pixels between the expanded and collapsed tops: panel height minus
     * collapsedHeight, set in onMeasure and never below 0.
     */
    int slideRange;
    final ViewDragHelper dragHelper;
    float slideOffset = 1;
    PanelState panelState = PanelState.COLLAPSED;
    /**
     * Always the second child, reassigned on each measure; it is null until the first measure,
     * which is why the touch and slide methods check for it.
     */
    View panelView;

    private final int collapsedHeight;
    private final int shadowHeight;
    private final int fadeColor;
    private final int dragViewId;
    private final Paint fadePaint = new Paint();
    private View dragView;
    private Drawable shadowDrawable;
    private PanelListener listener;
    private boolean slidingEnabled = true;
    private boolean dragViewTouchEnabled;
    private float downX, downY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayoutAttrs, defStyle, 0);
        collapsedHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_collapsedHeight, (int) (68 * density + 0.5f));
        shadowHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_shadowHeight, (int) (4 * density + 0.5f));
        fadeColor = a.getColor(R.styleable.SlidingUpPanelLayout_fadeColor, 0x99000000);
        // Read in dp per second and given to the helper in pixels: 400 at density 2 becomes a
        // minimum fling velocity of 800.
        int flingVelocity = a.getInt(R.styleable.SlidingUpPanelLayout_flingVelocity, 400);
        dragViewId = a.getResourceId(R.styleable.SlidingUpPanelLayout_dragView, 0);
        a.recycle();
        dragHelper = ViewDragHelper.create(this, 0.5f, new PanelDragCallback(this));
        dragHelper.setMinVelocity(flingVelocity * density);
        // Without this, a ViewGroup skips its own drawing pass and the shadow drawn in draw would
        // not appear.
        setWillNotDraw(false);
    }

    public void setPanelSlideListener(PanelListener listener) {
        this.listener = listener;
    }

    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
        invalidate();
    }

    /** When true, the drag view's children get their own taps and horizontal scrolls. */
    public void setDragViewTouchEnabled(boolean enabled) {
        dragViewTouchEnabled = enabled;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isExpanded() {
        return panelState == PanelState.EXPANDED;
    }

    public void collapsePane() {
        smoothSlideTo(1);
    }

    private void smoothSlideTo(float offset) {
        // smoothSlideViewTo returns false when the panel is already at the target, so children are
        // made visible and a frame is posted only when the panel will move. Offset 0 targets
        // getTopBound; offset 1 targets getTopBound plus slideRange.
        if (panelView != null && dragHelper.smoothSlideViewTo(panelView, panelView.getLeft(),
                getTopBound() + (int) (offset * slideRange))) {
            setAllChildrenVisible();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Top of the panel when it is fully expanded. */
    int getTopBound() {
        int panelHeight = panelView == null ? 0 : panelView.getMeasuredHeight();
        // Example: height 1000, no padding and a panel 1000 tall give 0, so an expanded panel
        // covers the whole layout.
        return getHeight() - getPaddingBottom() - panelHeight;
    }

    void updateSlideOffset(int top) {
        // A slideRange of 0 maps every top to offset 0 instead of dividing by zero. Example: top
        // bound 0, range 864 and top 432 give 0.5.
        slideOffset = slideRange == 0 ? 0 : (float) (top - getTopBound()) / slideRange;
        if (listener != null) listener.onPanelSlide(panelView, slideOffset);
    }

    void dispatchPanelExpanded(View panel) {
        if (listener != null) listener.onPanelExpanded(panel);
    }

    void dispatchPanelAnchored(View panel) {
        if (listener != null) listener.onPanelAnchored(panel);
    }

    void dispatchPanelCollapsed(View panel) {
        if (listener != null) listener.onPanelCollapsed(panel);
    }

    /** Hides the main content while an opaque panel covers all of it. */
    void updateObscuredViewVisibility() {
        View main = getChildAt(0);
        if (main == null || panelView == null) return;
        Drawable bg = panelView.getBackground();
        // Only an opaque background on a panel whose bounds contain the main view's bounds counts
        // as covering; a translucent or partly covering panel leaves the main content visible.
        boolean covered = bg != null && bg.getOpacity() == PixelFormat.OPAQUE
                && panelView.getLeft() <= main.getLeft() && panelView.getRight() >= main.getRight()
                && panelView.getTop() <= main.getTop() && panelView.getBottom() >= main.getBottom();
        main.setVisibility(covered ? INVISIBLE : VISIBLE);
    }

    void setAllChildrenVisible() {
        for (int i = 0; i < getChildCount(); i++) {
            // Only INVISIBLE children are reset, so a child set to GONE stays gone.
            if (getChildAt(i).getVisibility() == INVISIBLE) getChildAt(i).setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation, when the children exist; with no drag view id, the whole
        // panel serves as the drag view.
        if (dragViewId != 0) dragView = findViewById(dragViewId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (getChildCount() != 2) {
            throw new IllegalStateException("SlidingUpPanelLayout needs exactly 2 children");
        }
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        panelView = getChildAt(1);
        for (int i = 0; i < 2; i++) {
            View child = getChildAt(i);
            // The cast relies on checkLayoutParams and generateLayoutParams giving every child
            // this class's LayoutParams.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.slideable = i == 1;
            // The main content ends where the collapsed panel begins, while the panel gets the
            // full inner height. Example: inner height 1000 and a strip of 136 px give heights 864
            // and 1000, and a slideRange of 864.
            int h = i == 0 ? innerHeight - collapsedHeight : innerHeight;
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY), 0, lp.height));
        }
        slideRange = Math.max(panelView.getMeasuredHeight() - collapsedHeight, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getChildAt(0);
        int left = getPaddingLeft();
        main.layout(left, getPaddingTop(), left + main.getMeasuredWidth(), getPaddingTop() + main.getMeasuredHeight());
        // Placing the panel from slideOffset keeps its position across relayouts; when collapsed,
        // its lower part lies below the layout's bottom.
        int top = getTopBound() + (int) (slideOffset * slideRange);
        panelView.layout(left, top, left + panelView.getMeasuredWidth(), top + panelView.getMeasuredHeight());
    }

    private boolean isDragViewUnder(int x, int y) {
        View view = dragView != null ? dragView : panelView;
        if (view == null) return false;
        int[] viewLocation = new int[2];
        int[] ownLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(ownLocation);
        // The drag view may sit deep inside the panel, so both are compared in screen coordinates;
        // x and y are relative to this layout.
        int screenX = ownLocation[0] + x, screenY = ownLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || panelView == null) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        float x = ev.getX(), y = ev.getY();
        boolean interceptTap = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // A gesture that does not start on the drag view stays disabled until the next
                // down, so all of its events go to the children.
                dragDisabled = !isDragViewUnder((int) x, (int) y);
                // A collapsed panel takes taps on its drag view, to expand on a tap.
                interceptTap = !dragDisabled && !dragViewTouchEnabled && panelState == PanelState.COLLAPSED;
                break;
            case MotionEvent.ACTION_MOVE:
                float adx = Math.abs(x - downX), ady = Math.abs(y - downY);
                // A horizontal move is left to the children, e.g. a pager in the panel.
                if (adx > dragHelper.getTouchSlop() && adx > ady) dragDisabled = true;
                break;
        }
        // Cancelling resets the helper so the next gesture starts clean; returning false passes
        // the events on.
        if (dragDisabled) {
            dragHelper.cancel();
            return false;
        }
        // interceptTap makes this layout take the down event before any drag starts, so
        // onTouchEvent sees the matching up and can treat it as a tap.
        return dragHelper.shouldInterceptTouchEvent(ev) || interceptTap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || panelView == null) return super.onTouchEvent(ev);
        dragHelper.processTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !dragDisabled) {
            float dx = ev.getX() - downX, dy = ev.getY() - downY;
            int slop = dragHelper.getTouchSlop();
            // A tap on the drag view toggles the panel.
            if (dx * dx + dy * dy < slop * slop && isDragViewUnder((int) ev.getX(), (int) ev.getY())) {
                smoothSlideTo(panelState == PanelState.COLLAPSED ? 0 : 1);
            }
        }
        // Returning true for every event while sliding is enabled keeps the rest of the gesture
        // coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw, so the shadow, a strip shadowHeight tall that ends at the
        // panel's top, lies over the main content.
        super.draw(canvas);
        if (shadowDrawable != null && panelView != null) {
            shadowDrawable.setBounds(panelView.getLeft(), panelView.getTop() - shadowHeight,
                    panelView.getRight(), panelView.getTop());
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child != panelView && panelView != null && fadeColor != 0 && slideOffset < 1) {
            // The fade scales the colour's own alpha by how far the panel is open. Example:
            // 0x99000000 has alpha 153, so offset 0.5 gives 76, drawn as 0x4C000000 from the
            // child's top down to the panel's top.
            int alpha = (int) ((fadeColor >>> 24) * (1 - slideOffset));
            fadePaint.setColor(alpha << 24 | fadeColor & 0xffffff);
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(),
                    Math.min(child.getBottom(), panelView.getTop()), fadePaint);
        }
        return result;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other class are rejected here, so the framework converts them through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps only width and height.
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** True for the panel, the one child the drag helper may capture. */
        boolean slideable;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
