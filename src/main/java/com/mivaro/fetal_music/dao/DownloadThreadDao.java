/*
 * Stores per-thread download progress in the filedownlog table, one row per download path and
 * thread id, each holding a downlength. Writes lock on the database object, so writes from
 * different threads run one after another; queryProgress reads without that lock.
 */
package com.mivaro.fetal_music.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.fetal_music.common.BaseDao;
import com.mivaro.fetal_music.model.DownloadThreadModle;

import java.util.HashMap;
import java.util.Map;

public class DownloadThreadDao extends BaseDao<DownloadThreadModle> {

	public DownloadThreadDao() {
		super(DatabaseManager.getFetalDatabase(), "filedownlog", null, null, null);
	}

	public void updateDownloadLength(String path, int threadId, int downlength) {
		synchronized (database) {
			database.execSQL(
					"update filedownlog set downlength=? where downpath=? and threadid=?",
					new Object[] { downlength, path, threadId });
		}
	}

	/**
	 * All inserts share one transaction. If any insert throws, the exception is printed and
	 * endTransaction runs without setTransactionSuccessful, so none of the rows is kept.
	 */
	public void insertProgress(String downPath, Map<Integer, Integer> map) {
		synchronized (database) {
			database.beginTransaction();
			try {
				for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
					database.execSQL(
							"insert into filedownlog(downpath, threadid, downlength) values(?,?,?)",
							new Object[] { downPath, entry.getKey(), entry.getValue() });
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				database.endTransaction();
			}
		}
	}

	@Override
	public ContentValues toContentValues(DownloadThreadModle object) {
		ContentValues values = new ContentValues();
		values.put("id", object.getId());
		values.put("downpath", object.getDownpath());
		values.put("threadid", object.getThreadid());
		values.put("downlength", object.getDownlength());
		return values;
	}

	@Override
	public int delete(String path) {
		synchronized (database) {
			database.execSQL("delete from filedownlog where downpath=?", new Object[] { path });
		}
		return 0;
	}

	/**
	 * Maps thread id to downlength; if two rows share a thread id, the row read later wins. An
	 * unknown path gives an empty map.
	 */
	public Map<Integer, Integer> queryProgress(String urlstr) {
		Cursor cursor = database.rawQuery(
				"select threadid, downlength from filedownlog where downpath=?",
				new String[] { urlstr });
		Map<Integer, Integer> data = new HashMap<Integer, Integer>();
		while (cursor.moveToNext()) {
			data.put(cursor.getInt(0), cursor.getInt(1));
		}
		if (cursor != null) {
			cursor.close();
		}
		return data;
	}

}
