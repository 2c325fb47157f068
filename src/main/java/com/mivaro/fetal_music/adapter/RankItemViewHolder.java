package com.mivaro.fetal_music.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.fetal_music.widget.CircleImageView;

/**
 * Holds the row views of a song list item. The fields are package-private so adapters in this
 * package can set them.
 */
class RankItemViewHolder{
	TextView artistText;
	TextView nameText;	
	LinearLayout rowContainer;
	ImageView hotIcon;
	ImageView moreButton;	
	CircleImageView avatarImage;
}
