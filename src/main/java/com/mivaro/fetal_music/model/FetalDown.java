/*
 * Extends the shared song record with local download data: the local file location, a download
 * state, the current progress state and the total length.
 */
package com.mivaro.fetal_music.model;

public class FetalDown extends BaseModel {

	private static final long serialVersionUID = 1L;

	private String local_url;
	/** 下载状态 */
	private short down_state; 
	/** 当前下载进行状态 */
	private short current_state = 0; 
	/**
	 * current_state and total_length start at 0, as does down_state by default; this class never
	 * updates one of them from another.
	 */
	private long total_length = 0;

	public short getCurrent_state() {
		return current_state;
	}

	public short getDown_state() {
		return down_state;
	}

	public String getLocal_url() {
		return local_url;
	}

	public long getTotal_length() {
		return total_length;
	}

	public void setCurrent_state(short current_state) {
		this.current_state = current_state;
	}

	public void setDown_state(short down_state) {
		this.down_state = down_state;
	}

	public void setLocal_url(String local_url) {
		this.local_url = local_url;
	}

	public void setTotal_length(long total_length) {
		this.total_length = total_length;
	}

	@Override
	public String toString() {
		// Prints only the four download fields, not the inherited song fields such as title or
		// song_id.
		return "FetalDown [local_url=" + local_url + ", down_state="
				+ down_state + ", current_state=" + current_state
				+ ", total_length=" + total_length + "]";
	}

}
