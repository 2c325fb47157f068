/*
 * Serializable base carrying a delete mark that starts at 1, with a plain getter and setter.
 */
package com.mivaro.fetal_music.dao;

import java.io.Serializable;

public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int del_mark = 1;

	public int getDelMark() {
		return del_mark;
	}

	public void setDelMark(int del_mark) {
		this.del_mark = del_mark;
	}
}
