/*
 * Keeps the prenatal_downlist table of downloaded songs: song details, the local file path, a
 * down_state, a current_state and the total length. Rows whose down_state is 100 are read by
 * findCompleted and findCompletedMusic, counted by countCompleted and removed by deleteCompleted.
 * The single-column updates build a ContentValues and hand it to the inherited updateWhere, with a
 * where clause on download_url or song_id. When no row matches, the readers return a fallback:
 * null, -1 or -2 depending on the method.
 */
package com.mivaro.fetal_music.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.mivaro.fetal_music.common.BaseDao;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalMusic;

import java.util.ArrayList;
import java.util.List;

public class FetalDownDao extends BaseDao<FetalDown> {

	public FetalDownDao() {
		super(DatabaseManager.getFetalDatabase(), "prenatal_downlist", null, null, null);
	}

	@Override
	public ContentValues toContentValues(FetalDown fetalDown) {
		ContentValues values = new ContentValues();
		values.put("song_id", fetalDown.getSong_id());
		values.put("title", fetalDown.getTitle());
		values.put("download_url", fetalDown.getDownload_url());
		values.put("cover_url", fetalDown.getCover_url());
		values.put("artist", fetalDown.getArtist());
		values.put("album", fetalDown.getAlbum());
		values.put("brief", fetalDown.getBrief());
		values.put("local_url", fetalDown.getLocal_url());
		values.put("down_state", fetalDown.getDown_state());
		values.put("current_state", fetalDown.getCurrent_state());
		values.put("total_length", fetalDown.getTotal_length());
		return values;
	}
	
	public long insertDown(FetalDown fetalDown) {
		// Unlike insert, insertOrThrow throws SQLException on failure instead of returning -1, so
		// callers must catch it.
		return database.insertOrThrow("prenatal_downlist", null, toContentValues(fetalDown));
	}

	/**
	 * Maps the current row without moving or closing the cursor; the caller owns both.
	 */
	public FetalDown cursorToFetalDown(Cursor cursor) {
		FetalDown fetalDown = new FetalDown();
		fetalDown.setSong_id(cursor.getLong(cursor.getColumnIndex("song_id")));
		fetalDown.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		fetalDown.setDownload_url(cursor.getString(cursor.getColumnIndex("download_url")));
		fetalDown.setCover_url(cursor.getString(cursor.getColumnIndex("cover_url")));
		fetalDown.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
		fetalDown.setAlbum(cursor.getString(cursor.getColumnIndex("album")));
		fetalDown.setLocal_url(cursor.getString(cursor.getColumnIndex("local_url")));
		fetalDown.setDown_state(cursor.getShort(cursor.getColumnIndex("down_state")));
		fetalDown.setCurrent_state(cursor.getShort(cursor.getColumnIndex("current_state")));
		fetalDown.setTotal_length(cursor.getLong(cursor.getColumnIndex("total_length")));
		return fetalDown;
	}
	
	/**
	 * Walks from the last row back to the first, so the list is reversed from the query order. It
	 * is empty, never null, when no row has down_state 100.
	 */
	public List<FetalDown> findCompleted() {
		List<FetalDown> downList = new ArrayList<FetalDown>();
		Cursor cursor = database.rawQuery("select * from prenatal_downlist where down_state=100", new String[]{});
		if (cursor != null && cursor.moveToLast()) {
			downList.add(cursorToFetalDown(cursor));
			while (cursor.moveToPrevious()) {
				downList.add(cursorToFetalDown(cursor));
			}

			if (cursor != null) {
				cursor.close();
			}

			return downList;
		}
		if (cursor != null) {
			cursor.close();
		}
		return downList;
	}
	
	/**
	 * Reads only the first matching row, using the same mapping as cursorToFetalDown, and closes
	 * the cursor on both paths; returns null when the song has no row.
	 */
	public FetalDown findBySongId(long songId) {
		FetalDown fetalDown = new FetalDown();
		Cursor cursor = database.rawQuery("select * from " + "prenatal_downlist" + " where song_id=?", new String[]{String.valueOf(songId)});
		if(cursor != null && cursor.moveToNext()){
			fetalDown.setSong_id(cursor.getLong(cursor.getColumnIndex("song_id")));
			fetalDown.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			fetalDown.setDownload_url(cursor.getString(cursor.getColumnIndex("download_url")));
			fetalDown.setCover_url(cursor.getString(cursor.getColumnIndex("cover_url")));
			fetalDown.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
			fetalDown.setAlbum(cursor.getString(cursor.getColumnIndex("album")));
			fetalDown.setLocal_url(cursor.getString(cursor.getColumnIndex("local_url")));
			fetalDown.setDown_state(cursor.getShort(cursor.getColumnIndex("down_state")));
			fetalDown.setCurrent_state(cursor.getShort(cursor.getColumnIndex("current_state")));
			fetalDown.setTotal_length(cursor.getLong(cursor.getColumnIndex("total_length")));
			cursor.close();
		}else {
			if (cursor != null) {
				cursor.close();
			}
			fetalDown = null;
		}
		return fetalDown;
	}

	/**
	 * Same reverse walk as findCompleted, over rows whose down_state is not 100. In SQL, a row
	 * with a NULL down_state matches neither this query nor the completed ones.
	 */
	public List<FetalDown> findNotCompleted() {
		List<FetalDown> downList = new ArrayList<FetalDown>();
		Cursor cursor = database.rawQuery("select * from prenatal_downlist where down_state!=100", new String[]{});
		if (cursor != null && cursor.moveToLast()) {
			downList.add(cursorToFetalDown(cursor));
			while (cursor.moveToPrevious()) {
				downList.add(cursorToFetalDown(cursor));
			}

			if (cursor != null) {
				cursor.close();
			}

			return downList;
		}
		if (cursor != null) {
			cursor.close();
		}
		return downList;
	}
	
	public int updateStateByUrl(int state, String downloadUrl) {
		ContentValues values = new ContentValues();
		values.put("down_state", state);
		// sqlEscapeString quotes the URL and doubles any single quote inside it, e.g. it's becomes
		// 'it''s'. A null URL becomes the text "null" through String.valueOf and matches only that
		// literal.
		return updateWhere(values, "download_url = " + DatabaseUtils.sqlEscapeString(String.valueOf(downloadUrl)));
	}
	
	/**
	 * The id is written into the clause as quoted text, e.g. 42 gives song_id = '42'; returns
	 * whatever updateWhere reports.
	 */
	public int updateCurrentStateBySongId(long songId, short currentState) {
		ContentValues values = new ContentValues();
		values.put("current_state", currentState);
		return updateWhere(values, "song_id = '" + songId + "'");
	}
	
	/**
	 * Same escaped download_url match as updateStateByUrl, setting total_length instead.
	 */
	public int updateTotalLengthByUrl(String downloadUrl, long totalLength) {
		ContentValues values = new ContentValues();
		values.put("total_length", totalLength);
		return updateWhere(values, "download_url = " + DatabaseUtils.sqlEscapeString(String.valueOf(downloadUrl)));
	}
	
	/**
	 * Same match as updateStateByUrl, setting current_state.
	 */
	public int updateCurrentStateByUrl(String downloadUrl, short currentState) {
		ContentValues values = new ContentValues();
		values.put("current_state", currentState);
		return updateWhere(values, "download_url = " + DatabaseUtils.sqlEscapeString(String.valueOf(downloadUrl)));
	}
	
	/**
	 * Reads the first matching row only; -1 when there is none.
	 */
	public short getDownStateBySongId(long songId) {
		short state = -1;
		Cursor cursor = database.rawQuery("select * from prenatal_downlist where song_id=?",
				new String[] { String.valueOf(songId) });
		if (cursor != null && cursor.moveToFirst()) {
			state = cursor.getShort(cursor.getColumnIndex("down_state"));
		}
		
		if (cursor != null) {
			cursor.close();
		}
		return state;
	}
	
	/**
	 * Unlike getDownStateBySongId, the loop keeps the value from the last matching row; -1 when
	 * there is none. The id is inlined as quoted text, e.g. song_id == '42'.
	 */
	public int getDownStateInt(long songId) {
		int down_state = -1;
		Cursor cur = database.rawQuery("SELECT down_state from " + "prenatal_downlist" + " where song_id == '" + songId + "'", null);
		while (cur.moveToNext()) {
			down_state = cur.getInt(cur.getColumnIndex("down_state"));
		}
		if (cur != null) {
			cur.close();
		}
		return down_state;
	}
	
	/**
	 * -2 marks no matching row; with several matches, the last row's current_state is returned.
	 */
	public short getCurrentStateByUrl(String url) {
		short state = -2;
		Cursor cursor = database.rawQuery("select * from prenatal_downlist where download_url=?",
				new String[] { String.valueOf(url) });
		while (cursor != null && cursor.moveToNext()) {
			state = cursor.getShort(cursor.getColumnIndex("current_state"));
		}
		
		if (cursor != null) {
			cursor.close();
		}
		return state;
	}
	
	/**
	 * Same field mapping as FavourDao.cursorToFetalMusic: song fields copied, week fixed at 0,
	 * cursor left open and in place.
	 */
	public FetalMusic cursorToFetalMusic(Cursor cursor) {
		FetalMusic music = new FetalMusic();
		music.setSong_id(cursor.getLong(cursor.getColumnIndex("song_id")));
		music.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		music.setDownload_url(cursor.getString(cursor.getColumnIndex("download_url")));
		music.setCover_url(cursor.getString(cursor.getColumnIndex("cover_url")));
		music.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
		music.setAlbum(cursor.getString(cursor.getColumnIndex("album")));
		music.setBrief(cursor.getString(cursor.getColumnIndex("brief")));
		music.setWeek(0);
		return music;
	}
	
	/**
	 * Rows with down_state 100, last first, as FetalMusic; empty when there are none.
	 */
	public ArrayList<FetalMusic> findCompletedMusic() {
		ArrayList<FetalMusic> downList = new ArrayList<FetalMusic>();
		Cursor cursor = database.rawQuery("select * from prenatal_downlist where down_state=100", new String[]{});
		if (cursor != null && cursor.moveToLast()) {
			downList.add(cursorToFetalMusic(cursor));
			while (cursor.moveToPrevious()) {
				downList.add(cursorToFetalMusic(cursor));
			}

			if (cursor != null) {
				cursor.close();
			}

			return downList;
		}
		if (cursor != null) {
			cursor.close();
		}
		return downList;
	}
	
	/**
	 * Same -2 fallback and last-row rule as getCurrentStateByUrl, matched on song_id.
	 */
	public short getCurrentStateBySongId(long songId) {
		short state = -2;
		Cursor cursor = database.rawQuery("select * from prenatal_downlist where song_id=?", new String[]{String.valueOf(songId)});
		while (cursor != null && cursor.moveToNext()) {
			state = cursor.getShort(cursor.getColumnIndex("current_state"));
		}
		
		if (cursor != null) {
			cursor.close();
		}
		return state;
	}
	
	public void deleteCompleted() {
		// Deletes table rows only; nothing here touches the files at local_url.
		database.delete("prenatal_downlist", "down_state=?", new String[] { "100" });
	}

	/**
	 * Returns the number of rows deleted.
	 */
	public int deleteBySongId(long songId) {
		return database.delete("prenatal_downlist", "song_id=?", new String[] { String.valueOf(songId)});
	}

	/**
	 * Counts by loading every row with down_state 100 and reading getCount; 0 if the cursor is
	 * null.
	 */
	public int countCompleted() {
		int count = 0;
		Cursor cursor = database.rawQuery("select * from prenatal_downlist where down_state=?", new String[]{"100"});
		if (cursor != null) {
			count = cursor.getCount();
		}
		if (cursor != null) {
			cursor.close();
		}
		return count;
	}
}
