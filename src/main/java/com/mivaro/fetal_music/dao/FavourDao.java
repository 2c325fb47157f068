/*
 * Reads and writes the prenatal_favorites table, one row per user and song holding the song's
 * details and a favorites_state. Rows go in through favourToValues and come out through
 * cursorToFavour or cursorToFetalMusic. Neither mapper moves or closes the cursor, so each caller
 * walks and closes it. The list readers walk from the last row back to the first, so results come
 * out in the reverse of the order the query returns them.
 */
package com.mivaro.fetal_music.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.fetal_music.common.BaseDao;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.FetalMusic;

import java.util.ArrayList;
import java.util.List;

public class FavourDao extends BaseDao<FetalFavour> {

	public FavourDao() {
		super(DatabaseManager.getFetalDatabase(), "prenatal_favorites", null, null, null);
	}
	
	/**
	 * Shared by toContentValues, insertFavour and updateFavour, so a column added here reaches
	 * every write path.
	 */
	public ContentValues favourToValues(FetalFavour favour) {
		ContentValues values = new ContentValues();
		values.put("id", favour.getId());
		values.put("song_id", favour.getSong_id());
		values.put("user_id", favour.getUser_id());
		values.put("title", favour.getTitle());
		values.put("download_url", favour.getDownload_url());
		values.put("cover_url", favour.getCover_url());
		values.put("artist", favour.getArtist());
		values.put("album", favour.getAlbum());
		values.put("brief", favour.getBrief());
		values.put("favorites_state", favour.getFavorites_state());
		return values;
	}

	@Override
	public ContentValues toContentValues(FetalFavour favour) {
		return favourToValues(favour);
	}
	
	public FetalFavour cursorToFavour(Cursor cursor) {
		FetalFavour favour = new FetalFavour();
		favour.setId(cursor.getLong(cursor.getColumnIndex("id")));
		favour.setSong_id(cursor.getLong(cursor.getColumnIndex("song_id")));
		favour.setUser_id(cursor.getLong(cursor.getColumnIndex("user_id")));
		favour.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		favour.setDownload_url(cursor.getString(cursor.getColumnIndex("download_url")));
		favour.setCover_url(cursor.getString(cursor.getColumnIndex("cover_url")));
		favour.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
		favour.setAlbum(cursor.getString(cursor.getColumnIndex("album")));
		favour.setBrief(cursor.getString(cursor.getColumnIndex("brief")));
		favour.setFavorites_state(cursor.getShort(cursor.getColumnIndex("favorites_state")));
		return favour;
	}
	
	/**
	 * Copies only the song fields from a favourite row; week is fixed at 0, and the row's id, user
	 * and state are dropped.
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
	 * Example: rows A, B, C returned for the user produce the list C, B, A. An empty result gives
	 * an empty list, never null.
	 */
	public List<FetalFavour> findByUserId(long userId) {
		List<FetalFavour> favourList = new ArrayList<FetalFavour>();
		Cursor cur = database.rawQuery("select * from " + "prenatal_favorites" + " where user_id=?",
				new String[] { String.valueOf(userId) });

		if (cur != null && cur.moveToLast()) {
			favourList.add(cursorToFavour(cur));
			while (cur.moveToPrevious()) {
				favourList.add(cursorToFavour(cur));
			}
			if (cur != null) {
				cur.close();
			}
			return favourList;
		}
		if (cur != null) {
			cur.close();
		}
		return favourList;
	}
	
	/**
	 * Same reverse walk as findByUserId, but each row becomes a FetalMusic.
	 */
	public ArrayList<FetalMusic> findMusicByUserId(long userId) {
		ArrayList<FetalMusic> musicList = new ArrayList<FetalMusic>();
		Cursor cur = database.rawQuery("select * from " + "prenatal_favorites" + " where user_id=?",
				new String[] { String.valueOf(userId) });

		if (cur != null && cur.moveToLast()) {
			musicList.add(cursorToFetalMusic(cur));
			while (cur.moveToPrevious()) {
				musicList.add(cursorToFetalMusic(cur));
			}
			if (cur != null) {
				cur.close();
			}
			return musicList;
		}
		if (cur != null) {
			cur.close();
		}
		return musicList;
	}
	
	/**
	 * When several rows match, each one overwrites the previous, so the last row read is returned;
	 * null when none match.
	 */
	public FetalFavour findByUserAndSong(long userId, long songId) {
		Cursor cursor = database.rawQuery("select * from prenatal_favorites where user_id=? and song_id=?",
				new String[] { String.valueOf(userId), String.valueOf(songId) });
		FetalFavour favour = null;
		while (cursor != null && cursor.moveToNext()) {
			favour = cursorToFavour(cursor);
		}
		if (cursor != null) {
			cursor.close();
		}
		return favour;
	}
	
	/**
	 * Returns the new row id, or -1 if SQLite rejects the insert.
	 */
	public long insertFavour(FetalFavour favour) {
		return database.insert("prenatal_favorites", null, favourToValues(favour));
	}
	
	public void updateFavour(FetalFavour favour) {
		// Matches on user_id and song_id, so only this user's row for the song takes these values.
		database.update("prenatal_favorites", favourToValues(favour), "user_id=? and song_id=?",
				new String[] { String.valueOf(favour.getUser_id()), String.valueOf(favour.getSong_id())});
	}
	
	/**
	 * Returns the number of rows removed, 0 when the pair had no favourite.
	 */
	public int deleteByUserAndSong(long userId, long songId) {
		return database.delete("prenatal_favorites", "user_id=? and song_id=?", new String[] {
				String.valueOf(userId), String.valueOf(songId) });
	}
	
	/**
	 * True as soon as one row matches all three values. The state is compared as its decimal text,
	 * e.g. state 1 is passed as "1".
	 */
	public boolean existsWithState(long userId, long songId, short state) {
		Cursor cursor = database.rawQuery("select * from prenatal_favorites where user_id=? and song_id=? and favorites_state=?",
				new String[] { String.valueOf(userId), String.valueOf(songId), String.valueOf(state) });
		if (cursor != null && cursor.moveToFirst()) {
			cursor.close();
			return true;
		} else {
			if (cursor != null) {
				cursor.close();
			}
			return false;
		}
	}
	
	/**
	 * Counts by fetching every matching row and taking the cursor's row count; 0 when the user has
	 * none.
	 */
	public int countByUserId(long userId) {
		int count = 0;
		Cursor cursor = database.rawQuery("select * from prenatal_favorites where user_id=?", new String[]{String.valueOf(userId)});
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

}
