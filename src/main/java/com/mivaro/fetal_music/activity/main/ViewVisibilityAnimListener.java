/*
 * Sets tipView's visibility when an animation ends, based on panelCollapsed as it stands at that
 * moment rather than when the animation began.
 */
package com.mivaro.fetal_music.activity.main;

import android.view.View;
import android.view.animation.Animation;

import com.mivaro.fetal_music.common.AnimationListenerAdapter;

/**
     * 动画结束后根据状态显示或隐藏提示视图
     *
     */
class ViewVisibilityAnimListener extends AnimationListenerAdapter
{
    final BaseFragmentActivity activity;

    ViewVisibilityAnimListener(BaseFragmentActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation)
    {
        // When the animation ends, the tip is hidden if panelCollapsed and shown otherwise.
        if (activity.panelCollapsed)
        {
            // INVISIBLE hides the tip but keeps its layout space, so the views around it do not
            // shift.
            activity.tipView.setVisibility(View.INVISIBLE);
        }
        else
        {
            activity.tipView.setVisibility(View.VISIBLE);
        }
    }
}
