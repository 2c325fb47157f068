/*
 * Delivers a result of type T along with a more-data flag.
 */
package com.mivaro.fetal_music.common;

public interface ResultCallback<T> {
	
	public void onResult(T data, boolean hadMore);
}
