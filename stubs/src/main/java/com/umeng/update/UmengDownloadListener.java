// Stand-in for Umeng's UmengDownloadListener: progress of an update download (the stand-in downloads none).
package com.umeng.update;

public interface UmengDownloadListener {
	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
