/*
 * Adds a favourite state and a week id to the shared song record.
 */
package com.mivaro.fetal_music.model;

public class FetalMusic extends BaseModel {

	private static final long serialVersionUID = 1L;
	/**
	 * favourite_state starts at 0 before any setter runs.
	 */
	private int favourite_state = 0;
	private int week_id;

	public int getFavourite_state() {
		return favourite_state;
	}

	/**
	 * The accessors for week_id are named getWeek and setWeek, not after the field.
	 */
	public int getWeek() {
		return week_id;
	}

	public void setFavourite_state(int favourite_state) {
		this.favourite_state = favourite_state;
	}

	public void setWeek(int week_id) {
		this.week_id = week_id;
	}

	@Override
	public String toString() {
		// Unlike BaseModel's own output, this one includes every inherited field by calling its
		// getter.
		return "FetalMusic [week_id=" + week_id + ", favourite_state="
				+ favourite_state + ", getSong_id()=" + getSong_id()
				+ ", getTitle()=" + getTitle() + ", getDownload_url()="
				+ getDownload_url() + ", getCover_url()=" + getCover_url()
				+ ", getArtist()=" + getArtist() + ", getAlbum()=" + getAlbum()
				+ ", getBrief()=" + getBrief() + "]";
	}

}
