/*
 * A plain serializable record of a city-database area row, used to build a grouped city list. The
 * 4-argument constructor leaves type at 0, and setType later marks rows after the first in their
 * group. type is written only through setType and read only by toString.
 */
package com.mivaro.fetal_music.model;

import java.io.Serializable;

/**
 * A row of the city database's area table. pid is the parent area's id, 0 for a province.
 */
public class City implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form compatible while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	/** 拼音索引，首字母决定分组 */
	private String idx_char;
	/**
	 * 0 marks a province; otherwise this is the id of the parent row.
	 */
	private int pid;
	/** 列表中的行类型，分组中第一项之后为2 */
	private int type;

	public City() {
	}

	public City(int id, String name, String idx_char, int pid) {
		this.id = id;
		this.name = name;
		this.idx_char = idx_char;
		this.pid = pid;
	}

	public int getId() {
		return id;
	}

	public String getIdx_char() {
		return idx_char;
	}

	public String getName() {
		return name;
	}

	public int getPid() {
		return pid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdx_char(String idx_char) {
		this.idx_char = idx_char;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "City [id=" + id + ", name=" + name + ", idx_char=" + idx_char
				+ ", pid=" + pid + ", type=" + type + "]";
	}
}
