/*
 * Answers the "update_list" broadcast by refreshing the download and favourite icons for the song
 * at PlayMusicService.currentPosition and writing the favourite state into that playlist entry.
 * MainPanelListener sends this broadcast when the panel collapses. Other actions, and a null or
 * empty playlist, change nothing.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.service.PlayMusicService;

class UpdateListReceiver extends BroadcastReceiver {

    private final MainTabActivity activity;

    UpdateListReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.playlist != null && activity.playlist.size() > 0) {
            String action = intent.getAction();
            // getAction is compared directly, so the intent must carry an action.
            if (action.equals("update_list")) {
                // A download state of exactly 100 selects the downloaded icon; any other value
                // shows the plain download icon.
                if (BaseApplication.getInstance().fetalDownDao.getDownStateInt(activity.playlist
                        .get(PlayMusicService.currentPosition).getSong_id()) == 100) {
                    activity.downloadButton.setImageResource(R.drawable.download_selected);
                } else {
                    activity.downloadButton.setImageResource(R.drawable.music_play_list_download);
                }
                // This follows the same favourite rule as panel expansion. login_state 0 means not
                // favourite; otherwise a favourDao row for the user and song decides.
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
            }
        }
    }
}
