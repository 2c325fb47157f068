package com.mivaro.fetal_music.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one rank list row.
 */
class RankViewHolder {
	final FetalRankAdapter adapter;
	RelativeLayout layout;
	ImageView iconView;
	TextView indicatorView;
	TextView titleView;
	TextView artistView;

	RankViewHolder(FetalRankAdapter adapter) {
		this.adapter = adapter;
	}
}
