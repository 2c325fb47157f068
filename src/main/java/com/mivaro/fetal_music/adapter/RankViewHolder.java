/*
 * Holds the layout, option button, and artist, number and title views of one rank row, tied to the
 * FetalRankAdapter given.
 */
package com.mivaro.fetal_music.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankViewHolder {
	final FetalRankAdapter adapter;
	RelativeLayout layout;
	ImageView optionButton;
	TextView artistView;
	TextView numberView;
	TextView titleView;

	RankViewHolder(FetalRankAdapter adapter) {
		this.adapter = adapter;
	}
}
