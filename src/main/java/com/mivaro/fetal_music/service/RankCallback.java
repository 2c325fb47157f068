/*
 * Stores a fetched rank list in the local rank table and forwards it to a handler using
 * FetalRankFragment's codes. Each instance opens its own PrenatalRankDao, and the table is written
 * before the message is posted, so a reader woken by that message finds the new rows whenever the
 * writes succeeded.
 */
package com.mivaro.fetal_music.service;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.common.ResultCallback;
import com.mivaro.fetal_music.dao.PrenatalRankDao;
import com.mivaro.fetal_music.fragment.FetalRankFragment;
import com.mivaro.fetal_music.model.FetalRank;

import java.util.List;

public class RankCallback implements ResultCallback<List<FetalRank>> {

	private Handler handler;
	private PrenatalRankDao cache;

	public RankCallback(Handler handler) {
		cache = new PrenatalRankDao();
		this.handler = handler;
	}

	@Override
	public void onResult(List<FetalRank> ranks, boolean status) {
		if (ranks != null && ranks.size() > 0) {
			try {
				// Replaces cached rows for the first item's week_id. MSG_SUCCESS is sent even if
				// caching failed, and a null or empty list sends MSG_FAILURE.
				cache.deleteBySeries(ranks.get(0).getWeek_id());
				for (int i = 0; i < ranks.size(); i++) {
					// Rows go in one at a time; a failure ends the loop and keeps the rows
					// inserted so far.
					cache.insert(ranks.get(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Message msg = handler.obtainMessage();
			msg.what = FetalRankFragment.MSG_SUCCESS;
			msg.obj = ranks;
			msg.sendToTarget();
		} else {
			Message msg = handler.obtainMessage();
			msg.what = FetalRankFragment.MSG_FAILURE;
			msg.sendToTarget();
		}
	}
}
