/*
 * Reacts to the sliding play panel opening and closing. Expanding swaps the compact content for
 * the full view and refreshes the favourite and download icons for the song at
 * PlayMusicService.currentPosition, also writing the favourite state back into that playlist
 * entry. Collapsing sends a local "update_list" broadcast, which UpdateListReceiver answers with
 * the same icon refresh. panelCollapsed is kept in step with the panel.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.widget.PanelListener;

/**
 * 点击主界面播放信息的收缩
 */
class MainPanelListener implements PanelListener {

    private final BaseFragmentActivity activity;

    MainPanelListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelExpanded(View panel) {
        if (activity.inputMethodManager != null) {
            // Closes any soft keyboard; currentTime is used only to supply a window token.
            activity.inputMethodManager.hideSoftInputFromWindow(activity.currentTime.getWindowToken(), 0);
        }
        Log.i(activity.tag, "onPanelExpanded");
        // With an empty playlist only the keyboard and the log change, because the lookups below
        // index into the playlist.
        if (activity.playlist.size() > 0) {
            activity.panelCollapsed = false;
            activity.panelContent.setVisibility(View.INVISIBLE);
            activity.tipView.startAnimation(activity.slideUpAnim);

            // A login_state of 0 forces the not-favourite state without a database lookup.
            // Otherwise, a favourDao row for this user and song means the song is a favourite.
            if (BaseApplication.getInstance().user.getLogin_state() == 0) {
                activity.favourButton.setImageResource(R.drawable.favour_normal);
                activity.playlist.get(PlayMusicService.currentPosition).setFavourite_state(0);
            } else {
                if (BaseApplication.getInstance().favourDao
                        .findByUserAndSong(BaseApplication.getInstance().user.getUser_account(),
                                activity.playlist.get(PlayMusicService.currentPosition).getSong_id()) != null) {
                    activity.favourButton.setImageResource(R.drawable.favour_selected);
                    activity.playlist.get(PlayMusicService.currentPosition).setFavourite_state(1);
                } else {
                    activity.favourButton.setImageResource(R.drawable.favour_normal);
                    activity.playlist.get(PlayMusicService.currentPosition).setFavourite_state(0);
                }
            }

            // Only a download state of exactly 100 shows the downloaded icon.
            if (BaseApplication.getInstance().fetalDownDao.getDownStateInt(activity.playlist.get(PlayMusicService.currentPosition)
                    .getSong_id()) == 100) {
                activity.downloadButton.setImageResource(R.drawable.download_selected);

            } else {
                activity.downloadButton.setImageResource(R.drawable.music_play_list_download);

            }
        }
    }

    @Override
    public void onPanelCollapsed(View panel) {
        Log.i(activity.tag, "onPanelCollapsed");
        activity.panelCollapsed = true;
        // This is a local broadcast, so only receivers registered with LocalBroadcastManager in
        // this process get it.
        Intent updateIntent = new Intent("update_list");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(updateIntent);

        activity.panelContent.startAnimation(activity.slideDownAnim);
        activity.tipView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPanelAnchored(View panel) {
        Log.i(activity.tag, "onPanelAnchored");
        activity.panelCollapsed = false;
    }
}
