package com.mivaro.fetal_music.model;

/**
 * The fields are public with no accessors, so callers read and write them directly.
 */
public class FetalVersion {

	/**表id*/
	public long 表id;
	/** 表名称*/
	public String 表名称;
	/** 更新时间 */
	public long 最后更新时间;
	
}
