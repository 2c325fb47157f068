/*
 * Records a table's id, name and last update time as a plain data holder with accessors and a
 * printable form.
 */
package com.mivaro.fetal_music.model;

/**
 * 数据版本
 */

public class CmsDataVersion {
	private long table_id;
	private String table_name;
	private long update_time;

	public String getTableName() {
		return table_name;
	}

	public long getTable_id() {
		return table_id;
	}

	/**
	 * getUpdateTime and getUpdate_time, like setUpdateTime and setUpdate_time, read and write the
	 * same update_time field, so either naming works and the last write wins.
	 */
	public long getUpdateTime() {
		return update_time;
	}

	public long getUpdate_time() {
		return update_time;
	}

	public void setTableName(String table_name) {
		this.table_name = table_name;
	}

	public void setTable_id(long table_id) {
		this.table_id = table_id;
	}

	public void setUpdateTime(long update_time) {
		this.update_time = update_time;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	@Override
	public String toString() {
		return "CmsDataVersion [tableId=" + table_id + ", tableName=" + table_name + ", updateTime=" + update_time
				+ "]";
	}
}
