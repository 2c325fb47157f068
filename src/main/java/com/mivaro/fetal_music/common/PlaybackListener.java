package com.mivaro.fetal_music.common;

/**
 * 播放回调监听
 */
public interface PlaybackListener {

	/**
	 * 播放开始后
	 * @param position 当前播放索引
	 */
	public void onPlay(int position);

	/**
	 * 暂停后
	 * @param position 当前播放索引
	 */
	public void onPause(int position);

	/**
	 * 停止后
	 * @param position 当前播放索引
	 */
	public void onStop(int position);

	/**
	 * 播放下一首后
	 * @param position 当前播放索引
	 */
	public void onNext(int position);

	/**
	 * 播放上一首后
	 * @param position 当前播放索引
	 */
	public void onPrevious(int position);

	/**
	 * 进度发生改变后
	 * @param position 当前播放索引
	 */
	public void onSeek(int position);
}
