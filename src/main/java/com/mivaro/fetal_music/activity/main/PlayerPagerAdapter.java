/*
 * Pages the shared activity.pageViews list in the player pager, reusing the same View objects
 * instead of creating new ones.
 */
package com.mivaro.fetal_music.activity.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 播放时更改封面的滑动适配器
 */
class PlayerPagerAdapter extends PagerAdapter {

    private final BaseFragmentActivity activity;

    public PlayerPagerAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Only positions below the last index are removed. With 3 views, positions 0 and 1 come
        // out and position 2 stays attached.
        if (activity.pageViews.size() - 1 > position) {
            ((ViewPager) container).removeView(activity.pageViews.get(position));
        }
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = activity.pageViews.get(position);
        // A View can have only one parent, so a reused view is detached from wherever it sits
        // before it is added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
