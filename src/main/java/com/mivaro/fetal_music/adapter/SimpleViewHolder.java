/*
 * Groups a row's root layout, cover image, title and album text views for reuse.
 */
package com.mivaro.fetal_music.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SimpleViewHolder {
	TextView albumView;
	ImageView coverView;
	LinearLayout rootView;
	TextView titleView;
}
