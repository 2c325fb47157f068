package com.mivaro.fetal_music.model;

/**
 * Describes one recommended app entry: its id, a type with a click target, name, description, icon
 * and download links, a display order, an update time and a delete mark. Every field is public, so
 * setting it directly or through its setter has the same result.
 */
public class FetalRecApp {

	/** 主键 */
	public long id;
	
	/** 类型 */
	public short type = 0;
	
	/** 类型点击链接 */
	public String target;
	
	/** 应用名称 */
	public String  app_name;
	
	/** 应用描述 */
	public String  app_desc;
	
	/** 图标URL */
	public String  img_url;
	
	/** app下载ｕｒｌ */
	public String app_url;
	
	/** 应用顺序 */
	public short seq;
	
	/** 更新时间 */
	public long update_time;
	
	/** 删除标志 */
	public short del_mark = 1;
	
	
	public String getApp_desc() {
		return app_desc;
	}
	
	public String getApp_name() {
		return app_name;
	}
	
	public String getApp_url() {
		return app_url;
	}
	
	/**
	 * On a new instance del_mark is 1 and type is 0, so an entry whose fields were never filled
	 * still reports those values.
	 */
	public short getDel_mark() {
		return del_mark;
	}

	public long getId() {
		return id;
	}
	
	public String getImg_url() {
		return img_url;
	}
	
	/**
	 * seq is a short, so order values must lie between -32768 and 32767.
	 */
	public short getSeq() {
		return seq;
	}
	
	public String getTarget() {
		return target;
	}
	
	public short getType() {
		return type;
	}
	
	/**
	 * update_time is stored exactly as given; this class applies no unit or conversion.
	 */
	public long getUpdate_time() {
		return update_time;
	}
	
	public void setApp_desc(String app_desc) {
		this.app_desc = app_desc;
	}
	
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	
	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}
	
	public void setDel_mark(short del_mark) {
		this.del_mark = del_mark;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	
	public void setSeq(short seq) {
		this.seq = seq;
	}
	
	public void setTarget(String target) {
		this.target = target;
	}
	
	public void setType(short type) {
		this.type = type;
	}
	
	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	@Override
	public String toString() {
		// Prints every field, the delete mark included, in declaration order.
		return "FetalRecApp [id=" + id + ", type=" + type + ", target="
				+ target + ", app_name=" + app_name + ", app_desc=" + app_desc
				+ ", img_url=" + img_url + ", app_url=" + app_url + ", seq="
				+ seq + ", update_time=" + update_time + ", del_mark="
				+ del_mark + "]";
	}

}
