/*
 * Receives download progress broadcasts and updates each download row whose item URL matches the
 * broadcast path. The percent goes into the row's text, and the circular bar only moves forward,
 * taking a 0 to 1 fraction. At 100 percent the adapter's update handler gets message 2000 with the
 * path.
 */
package com.mivaro.fetal_music.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 处理下载进度更新的广播
 */
class DownloadProgressReceiver extends BroadcastReceiver {

	final DownListAdapter adapter;

	DownloadProgressReceiver(DownListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (adapter.downs != null
				&& intent.getAction()
						.equals("com.mivaro.fetal_music.update")) {
			// size 为下载进度的百分比
			int size = intent.getIntExtra("size", 0);
			String path = intent.getStringExtra("path");
			Iterator<?> iter = adapter.holderMap.entrySet().iterator();
			while (iter.hasNext()) {
				@SuppressWarnings("unchecked")
				Map.Entry<FetalDown, DownloadViewHolder> entry = (Entry<FetalDown, DownloadViewHolder>) iter
						.next();
				if (entry.getKey().getDownload_url().equals(path)) {
					entry.getValue().percentText.setText(String.valueOf(size));
					entry.getValue().percentText.setVisibility(View.VISIBLE);

					entry.getValue().progressBar.setVisibility(View.VISIBLE);
					entry.getValue().stateIcon.setVisibility(View.GONE);

					// Progress never goes back: a broadcast of 30 while the bar shows 0.4 changes
					// only the percent text. An item length of 0 is first filled from the stored
					// record.
					if ((float) size / 100 > entry.getValue().progressBar
							.getProgress()) {
						if (entry.getKey().getTotal_length() == 0) {
							FetalDown down = BaseApplication.getInstance().fetalDownDao
									.findBySongId(entry.getKey().getSong_id());
							entry.getKey().setTotal_length(
									down.getTotal_length());
						}
						// For a 4,000,000-byte file at 25 percent this gives 1,000,000 bytes.
						long downLength = entry.getKey().getTotal_length()
								* size / 100;

						entry.getValue().stateText
								.setText(adapter.formatSize(downLength) + "/"
										+ adapter.formatSize(entry.getKey()
												.getTotal_length())
										+ "  点击暂停");

						entry.getValue().progressBar
								.setProgress((float) size / 100);
					}
					if (size == 100) {
						Message message = Message.obtain();
						message.what = 2000;
						message.obj = path;
						adapter.updateHandler.sendMessage(message);
						// Returning ends the scan, so later rows in the map with the same URL miss
						// the final broadcast.
						return;
					}
				}
			}
		}
	}

}
