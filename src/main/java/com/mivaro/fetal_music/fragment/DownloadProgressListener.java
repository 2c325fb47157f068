/*
 * Shows an update download's progress in AboutFragment's status text, for example 45 gives
 * 下载更新(45%), then a finish message; start events and end status are ignored.
 */
package com.mivaro.fetal_music.fragment;

class DownloadProgressListener implements com.umeng.update.UmengDownloadListener {
	final AboutFragment fragment;
	
	DownloadProgressListener(AboutFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void OnDownloadStart() {
	}

	@Override
	public void OnDownloadUpdate(int progress) {
		fragment.updateStatusView.setText("下载更新" + "(" + progress + "%)");
	}

	@Override
	public void OnDownloadEnd(int status, String downloadUrl) {
		fragment.updateStatusView.setText("下载完成");
	}
}
