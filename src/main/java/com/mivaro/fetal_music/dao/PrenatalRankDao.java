/*
 * Persists FetalRank rows in the prenatal_rank table, keeping the object's week id in the series
 * column. toContentValues feeds insert here and BaseDao's replace and updateAll. queryBySeries
 * reads rows back by series, and deleteBySeries removes them.
 */
package com.mivaro.fetal_music.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.fetal_music.common.BaseDao;
import com.mivaro.fetal_music.model.FetalRank;

import java.util.ArrayList;

public class PrenatalRankDao extends BaseDao<FetalRank> {

	public PrenatalRankDao() {
		super(DatabaseManager.getFetalDatabase(), "prenatal_rank", null, null, null);
	}

	@Override
	public ContentValues toContentValues(FetalRank o) {
		ContentValues v = new ContentValues();
		v.put("song_id", o.getSong_id());
		v.put("rank", o.getRank());
		// The week id goes into series, and queryBySeries reads series back through setWeek_id.
		v.put("series", o.getWeek_id());
		v.put("title", o.getTitle());
		v.put("download_url", o.getDownload_url());
		v.put("cover_url", o.getCover_url());
		v.put("artist", o.getArtist());
		v.put("album", o.getAlbum());
		v.put("brief", o.getBrief());
		return v;
	}
	
	public ArrayList<FetalRank> queryBySeries(int series) {
		ArrayList<FetalRank> ranks = new ArrayList<FetalRank>();
		// Rows come newest first by descending song_id, and the series value is bound as an
		// argument rather than concatenated.
		String sql = "select * from prenatal_rank where series = ? order by song_id desc";
		Cursor c = database.rawQuery(sql, new String[]{String.valueOf(series)});
		if (c != null && c.getCount()>0) {
			while (c.moveToNext()) {
				FetalRank r = new FetalRank();
				r.setSong_id(c.getLong(c.getColumnIndex("song_id")));
				// rank_id is read from the table even though toContentValues never writes it.
				r.setRank_id(c.getLong(c.getColumnIndex("rank_id")));
				r.setRank(c.getLong(c.getColumnIndex("rank")));
				r.setWeek_id(c.getShort(c.getColumnIndex("series")));
				r.setTitle(c.getString(c.getColumnIndex("title")));
				r.setDownload_url(c.getString(c.getColumnIndex("download_url")));
				r.setCover_url(c.getString(c.getColumnIndex("cover_url")));
				r.setArtist(c.getString(c.getColumnIndex("artist")));
				r.setAlbum(c.getString(c.getColumnIndex("album")));
				r.setBrief(c.getString(c.getColumnIndex("brief")));
				ranks.add(r);
			}
		}
		if (c != null) {
			c.close();
		}
		// Returns an empty list, not null, when no row matches.
		return ranks;
	}
	
	public int deleteBySeries(int series) {
		return database.delete("prenatal_rank", "series = ?", 
				new String[]{String.valueOf(series)});
	}
	/**
	 * Returns the new row id, or -1 if SQLite rejects the row; unlike replace, it never overwrites
	 * an existing row.
	 */
	public long insert(FetalRank o){
		ContentValues values = toContentValues(o);
		return database.insert("prenatal_rank", null, values);
	}
}
