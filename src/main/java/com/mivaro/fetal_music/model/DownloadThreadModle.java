/*
 * Stores per-thread download progress (the thread id, the download path and the length fetched so
 * far) as an entity built on BaseEntity.
 */
package com.mivaro.fetal_music.model;

import com.mivaro.fetal_music.dao.BaseEntity;

public class DownloadThreadModle extends BaseEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * The fields are public as well as wrapped by accessors, so callers may write them either way
	 * with the same effect.
	 */
	public int downlength;
	public String downpath;
	public int id;
	public int threadid;

	public int getDownlength() {
		return downlength;
	}

	public String getDownpath() {
		return downpath;
	}

	public int getId() {
		return id;
	}

	public int getThreadid() {
		return threadid;
	}

	public void setDownlength(int downlength) {
		this.downlength = downlength;
	}

	public void setDownpath(String downpath) {
		this.downpath = downpath;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setThreadid(int threadid) {
		this.threadid = threadid;
	}

	@Override
	public String toString() {
		// Adds the inherited delete mark through getDelMark alongside the four own fields.
		return "DownloadThreadModle [id=" + id + ", downpath=" + downpath
				+ ", threadid=" + threadid + ", downlength=" + downlength
				+ ", getDelMark()=" + getDelMark() + "]";
	}

}
