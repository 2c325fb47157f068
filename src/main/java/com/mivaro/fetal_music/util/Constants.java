package com.mivaro.fetal_music.util;

/**
 * Mutable static values shared process-wide; any class may overwrite them.
 */
public class Constants {
	public static int pageIndex = 0;
	public static int pageSize = 0;
	public static String authToken=null;
}
