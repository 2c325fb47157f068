package com.mivaro.fetal_music.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.fetal_music.widget.HoloCircularProgressBar;

/**
 * Views of one download row. DownloadProgressReceiver finds them through holderMap by item and
 * updates the percent text, bar, state icon and state text.
 */
class DownloadViewHolder {

	TextView titleView;
	TextView stateText;

	ImageView moreButton;
	ImageView stateIcon;

	TextView percentText;

	HoloCircularProgressBar progressBar;// 下载进度条
}
