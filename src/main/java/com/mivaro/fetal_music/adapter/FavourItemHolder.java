package com.mivaro.fetal_music.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches downloaded row views. It is stored as the convertView tag and read back on reuse.
 */
class FavourItemHolder {
	TextView albumView;
	ImageView downloadButton;
	ImageView moreButton;
	ImageView playButton;
	LinearLayout rootView;
	TextView titleView;
}
