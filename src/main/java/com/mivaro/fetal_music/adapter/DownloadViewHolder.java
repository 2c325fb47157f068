package com.mivaro.fetal_music.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.fetal_music.widget.HoloCircularProgressBar;

/**
 * Views of one download row. DownloadProgressReceiver finds them through holderMap by item and
 * updates the size, bar, state and artist text.
 */
class DownloadViewHolder {

	TextView titleView;
	TextView artistView;

	ImageView coverView;
	ImageView stateView;

	TextView sizeView;

	HoloCircularProgressBar progressBar;// 下载进度条
}
