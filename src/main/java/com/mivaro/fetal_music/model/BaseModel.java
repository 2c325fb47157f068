/*
 * Holds the fields every song record shares (a numeric id, title, download and cover links,
 * artist, album and brief text), with a plain getter and setter for each. FetalDown, FetalFavour,
 * FetalMusic and FetalRank extend it, and implementing Serializable makes each of them
 * serializable too.
 */
package com.mivaro.fetal_music.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

	/**
	 * song_id is a primitive long, so an unset record reads 0, while the String fields read null
	 * until set.
	 */
	private long song_id;
	private String title;
	private String download_url;
	private String cover_url;
	private String artist;
	private String album;
	private String brief;

	public String getAlbum() {
		return album;
	}

	public String getArtist() {
		return artist;
	}

	public String getBrief() {
		return brief;
	}

	public String getCover_url() {
		return cover_url;
	}

	public String getDownload_url() {
		return download_url;
	}

	public long getSong_id() {
		return song_id;
	}

	public String getTitle() {
		return title;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCover_url(String cover_url) {
		this.cover_url = cover_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public void setSong_id(long song_id) {
		this.song_id = song_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Prints only these seven base fields; FetalMusic adds them to its own output through the
		// getters.
		return "BaseModel [song_id=" + song_id + ", title=" + title
				+ ", download_url=" + download_url + ", cover_url=" + cover_url
				+ ", artist=" + artist + ", album=" + album + ", brief=" + brief
				+ "]";
	}

	

}
