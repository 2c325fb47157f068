/*
 * Stores and reads FetalMusic rows in the prenatal_music table of the shared fetal database.
 * toContentValues maps each field to a column, and BaseDao's replace and updateAll use it for
 * writes. queryByWeek rebuilds objects from those same columns, and deleteByWeek removes all rows
 * for one week.
 */
package com.mivaro.fetal_music.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.fetal_music.common.BaseDao;
import com.mivaro.fetal_music.model.FetalMusic;

import java.util.ArrayList;

public class PrenatalMusicDao extends BaseDao<FetalMusic> {

	/**
	 * Null columns select every column; the selection starts null and is set later by queryByWeek.
	 */
	public PrenatalMusicDao() {
		super(DatabaseManager.getFetalDatabase(), "prenatal_music", null, null, null);
	}
	
	@Override
	public ContentValues toContentValues(FetalMusic o) {
		ContentValues v = new ContentValues();
		v.put("song_id", o.getSong_id());
		v.put("week", o.getWeek());
		v.put("title", o.getTitle());
		v.put("download_url", o.getDownload_url());
		v.put("cover_url", o.getCover_url());
		v.put("artist", o.getArtist());
		v.put("album", o.getAlbum());
		v.put("brief", o.getBrief());
		return v;
	}
	
	public ArrayList<FetalMusic> queryByWeek(int week) {
		ArrayList<FetalMusic> musics = new ArrayList<FetalMusic>();
		// query keeps this as the DAO's stored selection, so a later query call with an empty
		// argument still filters by this week (for example week=12).
		Cursor c = query("week="+week);
		while (c.moveToNext()) {
			FetalMusic m = new FetalMusic();
			m.setSong_id(c.getLong(c.getColumnIndex("song_id")));
			m.setWeek(c.getShort(c.getColumnIndex("week")));
			m.setTitle(c.getString(c.getColumnIndex("title")));
			m.setDownload_url(c.getString(c.getColumnIndex("download_url")));
			m.setCover_url(c.getString(c.getColumnIndex("cover_url")));
			m.setArtist(c.getString(c.getColumnIndex("artist")));
			m.setAlbum(c.getString(c.getColumnIndex("album")));
			m.setBrief(c.getString(c.getColumnIndex("brief")));
			musics.add(m);
		}
		c.close();
		return musics;
	}
	
	public int deleteByWeek(long week) {
		synchronized (database) {
			String whereArgs[] = {String.valueOf(week)};
			
			return database.delete("prenatal_music", "week=?", whereArgs);
		}
	}
}
