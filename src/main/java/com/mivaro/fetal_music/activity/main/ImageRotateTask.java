/*
 * Timer task that turns the main cover image, and the cover on the current page, by 1.5 degrees on
 * every tick. The spin speed therefore depends on the period the caller schedules.
 */
package com.mivaro.fetal_music.activity.main;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.widget.CircleImageView;

import java.util.TimerTask;

/**
 * 控制封面的旋转
 */
class ImageRotateTask extends TimerTask {

    private final BaseFragmentActivity activity;

    ImageRotateTask(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.coverImage.setAngle(activity.coverImage.getAngle() + 1.5f);
        // 旋转滑动组件的封面
        if (activity.pageViews.size() - 1 >= PlayMusicService.currentPosition) {
            CircleImageView circleImageView = (CircleImageView) activity.pageViews.get(PlayMusicService.currentPosition)
                    .findViewById(R.id.album_cover);
            circleImageView.setAngle(circleImageView.getAngle() + 1.5f);
        }
    }
}
