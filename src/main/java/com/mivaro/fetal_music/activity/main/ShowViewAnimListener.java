/*
 * Makes panelContent visible only once the animation it listens to has finished, so the content
 * does not show while the animation runs. Its other callbacks come from AnimationListenerAdapter.
 */
package com.mivaro.fetal_music.activity.main;

import android.view.View;
import android.view.animation.Animation;

import com.mivaro.fetal_music.common.AnimationListenerAdapter;

/**
     * 动画结束后显示面板内容
     *
     */
class ShowViewAnimListener extends AnimationListenerAdapter
{
    final BaseFragmentActivity activity;

    ShowViewAnimListener(BaseFragmentActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        this.activity.panelContent.setVisibility(View.VISIBLE);
    }
}
