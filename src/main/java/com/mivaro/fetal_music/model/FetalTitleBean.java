package com.mivaro.fetal_music.model;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Pairs a title text view and a play icon view with a selected flag, so a caller can keep one
 * row's widgets and its selection together.
 */
public class FetalTitleBean {
	private TextView titleTv;
	private ImageView playIv;
	/**
	 * isSelected starts false, and setting it changes neither view.
	 */
	private boolean isSelected;

	public ImageView getPlayIv() {
		return playIv;
	}

	public TextView getTitleTv() {
		return titleTv;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setPlayIv(ImageView playIv) {
		this.playIv = playIv;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setTitleTv(TextView titleTv) {
		this.titleTv = titleTv;
	}

}
