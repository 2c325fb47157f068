/*
 * Keeps one header view that is not added as a child and draws it over the list rows.
 * setPinnedHeaderView stores the header and requests layout, and onMeasure measures it together
 * with the list. After every layout, updateHeader asks the adapter for the state of the first
 * visible position and lets the adapter fill the header. It then positions the header and records
 * whether dispatchDraw should draw it. If the adapter is not a SectionHeaderProvider, the header
 * is never drawn.
 */
package com.mivaro.fetal_music.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the current section's header pinned at its top. The adapter, a
 * {@link SectionHeaderProvider}, says when the header shows and fills it.
 */
public class PinnedHeaderListView extends ListView {

    private View header;
    private boolean headerVisible;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        header = view;
        // The header covers the top edge, so a fading edge there would fade it.
        if (view != null) setFadingEdgeLength(0);
        // measureChild reads the header's layout params, so a header without any gets the list's
        // defaults.
        if (view != null && view.getLayoutParams() == null) view.setLayoutParams(generateDefaultLayoutParams());
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) measureChild(header, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHeader(getFirstVisiblePosition());
    }

    /** Shows, hides or pushes up the header for the first visible position. */
    public void updateHeader(int position) {
        ListAdapter adapter = getAdapter();
        if (header == null || !(adapter instanceof SectionHeaderProvider)) return;
        SectionHeaderProvider provider = (SectionHeaderProvider) adapter;
        int height = header.getMeasuredHeight();
        int y = 0;
        int alpha = 255;
        switch (provider.getHeaderState(position)) {
            case SectionHeaderProvider.HEADER_VISIBLE:
                break;
            case SectionHeaderProvider.HEADER_PUSHED_UP:
                View first = getChildAt(0);
                // The header moves only when the first row's bottom is above the header's bottom.
                // Example: height 40 and a bottom of 30 give y = -10 and alpha 255 * 30 / 40 =
                // 191.
                if (first != null && first.getBottom() < height) {
                    y = first.getBottom() - height;
                    alpha = 255 * (height + y) / height;
                }
                break;
            // Any state other than visible or pushed up, such as HEADER_GONE, stops the header
            // from being drawn.
            default:
                headerVisible = false;
                invalidate();
                return;
        }
        provider.bindHeader(header, position, alpha);
        // The header is not attached, so a change of its content is measured here.
        if (header.isLayoutRequested()) {
            measureChild(header, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        }
        // Laid out from x 0 at its own measured width, with y at 0, or negative while pushed up.
        header.layout(0, y, header.getMeasuredWidth(), y + header.getMeasuredHeight());
        headerVisible = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows, so it covers them.
        if (headerVisible) drawChild(canvas, header, getDrawingTime());
    }
}
