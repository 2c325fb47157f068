/*
 * Wraps refreshData in a Runnable so that a refresh can be handed to a handler or thread.
 */
package com.mivaro.fetal_music.fragment;

/**刷新下载列表Task*/
class DownListRefreshTask implements Runnable {
	
	final DownListFragment fragment;
	
	DownListRefreshTask(DownListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.refreshData();
	}
	
}
