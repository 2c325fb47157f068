/*
 * Mutable static holders for screen size and version name, initially 0, 0 and null.
 */
package com.mivaro.fetal_music.util;

public class Constants {
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static String versionName=null;
}
