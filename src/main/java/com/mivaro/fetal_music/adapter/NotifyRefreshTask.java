/*
 * Runnable that makes the listener's download list adapter redraw its rows when run.
 */
package com.mivaro.fetal_music.adapter;

class NotifyRefreshTask implements Runnable {

	final DownloadClickListener owner;

	NotifyRefreshTask(DownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adapter.notifyDataSetChanged();
	}
}
