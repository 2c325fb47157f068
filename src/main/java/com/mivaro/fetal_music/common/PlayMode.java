/*
 * Three playback modes, with next() cycling through them in declaration order.
 */
package com.mivaro.fetal_music.common;

/**
 * 播放模式
 * 顺序播放
 * 随机播放
 * 单曲循环
 */
public enum PlayMode {
	ORDER, SHUFFLE, SINGLECYCLE;

	/**
	 * Ignores the receiver: ORDER gives SHUFFLE, SHUFFLE gives SINGLECYCLE, and SINGLECYCLE wraps
	 * back to ORDER.
	 */
	public PlayMode next(PlayMode current){
        switch (current) {
            case ORDER:
                return SHUFFLE;
            case SHUFFLE:
                return SINGLECYCLE;
            case SINGLECYCLE:
                return ORDER;
        }
		return ORDER;
    }
}
