/*
 * Highlights the indicator dot for the selected page and greys the other one. Scroll events are
 * ignored.
 */
package com.mivaro.fetal_music.activity.main;

import android.support.v4.view.ViewPager;

import com.mivaro.fetal_music.R;

/**
 * 切换页面时更新指示点
 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    private final BaseFragmentActivity activity;

    IndicatorPageListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // NO_OP
    }

    @Override
    public void onPageSelected(int position) {
        // Only two dots are handled: position 0 greys dot 1, and any other position greys dot 0.
        // dotViews needs at least two entries, and position must be a valid index into it.
        activity.dotViews[position].setBackgroundResource(R.drawable.index_pink);
        activity.dotViews[position == 0 ? 1 : 0].setBackgroundResource(R.drawable.index_gray);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // NO_OP
    }

}
