/*
 * Holds one static, mutable flag, which starts false.
 */
package com.mivaro.fetal_music.config;

public class AppConfig {

	public static boolean updateAvailable = false;
	
}
