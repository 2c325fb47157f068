/*
 * Turns download progress into an app-wide broadcast carrying the URL and percentage, but only
 * while the record's stored current state is 2; a state of 0, set by addTask, is switched to 2
 * first.
 */
package com.mivaro.fetal_music.manager.multidownload;

import android.content.Intent;

import com.mivaro.fetal_music.app.BaseApplication;

class BroadcastProgressListener implements ProgressListener
{
	 final DownloadTask task;

	BroadcastProgressListener(DownloadTask task)
	{
		this.task = task;
	}

	public void onProgress(String url, int current)
	{
		int state=BaseApplication.getInstance().fetalDownDao.getCurrentStateByUrl(url);
		if(state==0)
		{
			BaseApplication.getInstance().fetalDownDao.updateCurrentStateByUrl(url,(short)2);
			state=2;
		}
		if(state==2)
		{
			
		Intent intent=new Intent("com.mivaro.fetal_music.update");
		intent.putExtra("path", url);
		intent.putExtra("size", current);
		task.context.sendBroadcast(intent);
		}
			
	}

	
}
