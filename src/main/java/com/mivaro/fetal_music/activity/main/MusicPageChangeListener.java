/*
 * Handles a new cover page being chosen in the player pager. Unless keepPosition asks to skip one
 * selection, it marks the change as the user's, refreshes the favourite state and sets the play
 * controls to playing. Every selection is then broadcast as a musicchange intent carrying the page
 * position.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import com.mivaro.fetal_music.R;

/**
 * 滑动播放界面，切换封面和背景音乐
 */
class MusicPageChangeListener implements ViewPager.OnPageChangeListener {

    private final BaseFragmentActivity activity;

    MusicPageChangeListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // keepPosition is consumed by a single selection, so it must be set just before the page
        // change it is meant to silence.
        if (activity.keepPosition) {
            activity.keepPosition = false;
        } else {
            // The page chosen plays as soon as it is prepared.
            BaseFragmentActivity.userSwitched = true;
            activity.updateFavouriteState(position);
            activity.playToggle.setChecked(true);
            activity.playButton.setImageResource(R.drawable.pause);
            // loaded is cleared on every scroll-state change, which stops updateSongInfo from
            // running twice within one gesture.
            if (!activity.loaded) {
                activity.updateSongInfo();
                activity.loaded = true;
            }
        }
        Intent intent = new Intent("com.mivaro.fetal_music.musicchange");
        intent.putExtra("position", position);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.loaded = false;
    }

}
