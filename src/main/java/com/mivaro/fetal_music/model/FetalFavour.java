/*
 * Adds a favourite entry's own id, the owning user's id and a favourites state flag to the shared
 * song record.
 */
package com.mivaro.fetal_music.model;

import java.io.Serializable;

/**
 * BaseModel already implements Serializable, so repeating it here changes nothing.
 */
public class FetalFavour extends BaseModel implements Serializable {
	
	private long id;
	private long user_id;

	/** 收藏状态标志 */
	private short favorites_state;

	public short getFavorites_state() {
		return favorites_state;
	}

	public long getId() {
		return id;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setFavorites_state(short favorites_state) {
		this.favorites_state = favorites_state;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	@Override
	public String toString() {
		// Omits the inherited song fields and prints only the favourite-specific ones.
		return "FetalFavour [id=" + id + ", user_id=" + user_id
				+ ", favorites_state=" + favorites_state + "]";
	}

}
