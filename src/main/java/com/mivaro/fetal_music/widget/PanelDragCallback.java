/*
 * Drives dragging of the sliding panel through ViewDragHelper. It decides whether a touched child
 * may be captured and clamps its top between the expanded and collapsed positions. Each move
 * becomes a new slide offset on the owning layout, and on release it picks where the panel
 * settles. When the helper goes idle, it maps the final offset to expanded, anchored or collapsed,
 * and notifies listeners once per change. All state lives on the SlidingUpPanelLayout, which this
 * callback reads and writes directly, so updateSlideOffset must keep slideOffset current before
 * the release and idle logic read it.
 */
package com.mivaro.fetal_music.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class PanelDragCallback extends ViewDragHelper.Callback {
    /**
     * Owning layout whose fields (dragDisabled, slideOffset, panelState, slideRange, anchorRatio,
     * dragHelper) are shared with this callback.
     */
    final SlidingUpPanelLayout panel;

    PanelDragCallback(SlidingUpPanelLayout panelLayout)
    {
        panel = panelLayout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Returning false here means no child is captured, so touches never start a drag while
        // dragging is disabled.
        if(panel.dragDisabled) return false;
        return ((SlidingUpPanelLayout.LayoutParams) child.getLayoutParams()).slideable;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Truncated to whole pixels the same way as in onViewReleased, so an anchored settle gives
        // an offset that matches this value; e.g. ratio 0.3, range 500 gives 150 and offset 0.3.
        int anchoredPoint = (int) (panel.anchorRatio * panel.slideRange);

        // The state argument is ignored and the helper is queried instead; only the idle state
        // after a settle or drag ends updates panelState.
        if(panel.dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            // Offset 0 means the top sits at the expanded bound; 1 means fully collapsed.
            if(panel.slideOffset == 0) {
                if (panel.panelState != PanelState.EXPANDED) {
                    panel.updateObscuredViewVisibility();
                    panel.dispatchPanelExpanded(panel.panelView);
                    panel.panelState = PanelState.EXPANDED;
                }
            } else if (panel.slideOffset == (float) anchoredPoint / panel.slideRange) {
                if (panel.panelState != PanelState.ANCHORED) {
                    panel.updateObscuredViewVisibility();
                    panel.dispatchPanelAnchored(panel.panelView);
                    panel.panelState = PanelState.ANCHORED;
                }
            } else if (panel.panelState != PanelState.COLLAPSED) {
                panel.dispatchPanelCollapsed(panel.panelView);
                panel.panelState = PanelState.COLLAPSED;
            }
        }
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        // Makes all children visible before the drag so views behind the panel show while it
        // slides.
        panel.setAllChildrenVisible();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Recomputes slideOffset from the new top; onViewReleased and the idle handling depend on
        // this value.
        panel.updateSlideOffset(top);
        panel.invalidate();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // ViewDragHelper needs a nonzero range here to let vertical motion start a drag, and it
        // scales settle duration by it.
        return panel.slideRange;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        final int expandedTop = panel.getTopBound();
        final int collapsedTop = expandedTop + panel.slideRange;

        // E.g. top bound 100, range 500: a requested top of 50 becomes 100 and 700 becomes 600.
        return Math.min(Math.max(top, expandedTop), collapsedTop);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int target;

        // Default target is the expanded top, used for upward flings and small offsets.
        target = panel.getTopBound();

        if(panel.anchorRatio != 0) {
            int anchoredPoint = (int) (panel.anchorRatio * panel.slideRange);
            float anchoredOffset = (float) anchoredPoint / panel.slideRange;

            // Moving down, or released past the midpoint between the anchored
            // offset and the full offset: settle at the far end
            if (yvel > 0 || (yvel == 0 && panel.slideOffset >= (1 + anchoredOffset) / 2)) {
                target += panel.slideRange;

                // released around the anchored offset: settle at the anchor
            } else if (yvel == 0 && panel.slideOffset < (1 + anchoredOffset) / 2
                    && panel.slideOffset >= (anchoredOffset) / 2) {
                // Compound assignment truncates the float sum back to int, e.g. 100 + 500 * 0.3
                // gives 250.
                target += panel.slideRange * panel.anchorRatio;
            }
        } else if(yvel > 0 || (yvel == 0 && panel.slideOffset > 0.5f)) {
            target += panel.slideRange;
        }

        // Keeps the current left so the settle animation is vertical only.
        panel.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), target);
        panel.invalidate();
    }
}
