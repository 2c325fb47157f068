/*
 * Carries one feedback submission: its id, the submitting user's id, a telephone value and the
 * text content.
 */
package com.mivaro.fetal_music.model;

public class FetalFeedback {
	public String content;
	public long id;
	/**
	 * tel is a long, so a number with a leading zero or a plus sign cannot be kept as typed.
	 * content, id and tel are public and may be written without the setters.
	 */
	public long tel;
	private long user_id;

	public String getContent() {
		return content;
	}

	public long getId() {
		return id;
	}

	public long getTel() {
		return tel;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setTel(long tel) {
		this.tel = tel;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	@Override
	public String toString() {
		return "FetalFeedback [id=" + id + ", user_id=" + user_id + ", tel="
				+ tel + ", content=" + content + "]";
	}
}
